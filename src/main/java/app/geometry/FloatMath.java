/*
 * Float helpers for plane geometry: distance via Math.hypot, the farthest corner of an
 * axis-aligned rectangle from a point, a sum comparison, linear interpolation and a four-way
 * maximum. maxCornerDistance forms the four corners by pairing both given x values with both given
 * y values, then passes their distances to maxOf.
 */
package app.geometry;

/**
 * 浮点数数学工具类
 * 
 * 该类提供了一系列静态方法，用于：
 * 1. 计算点之间的距离
 * 2. 计算一点到矩形四个角点的最大距离
 * 3. 判断两个数之和是否大于等于另一个数
 * 4. 在两个数之间进行线性插值
 * 5. 找出四个数中的最大值
 */
public final class FloatMath {
    /**
     * 误差阈值
     */
    public static final float EPSILON = 0.0001f;

    /**
     * 计算两点之间的距离
     * 使用欧几里得距离公式计算两点间的直线距离
     * 
     * @param x1 第一个点的X坐标
     * @param y1 第一个点的Y坐标
     * @param x2 第二个点的X坐标
     * @param y2 第二个点的Y坐标
     * @return float类型的距离值
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        // 计算坐标差值
        float dx = x2 - x1;
        float dy = y2 - y1;
        
        // 使用Math.hypot计算斜边长度，该方法防止中间计算时溢出
        return (float) Math.hypot(dx, dy);
    }

    /**
     * 计算一点到矩形四个角点的最大距离
     * 矩形由(x2, y2)与(x3, y3)两个对角点确定
     * 
     * @param x1 点的X坐标
     * @param y1 点的Y坐标
     * @param x2 矩形一侧的X坐标
     * @param y2 矩形一侧的Y坐标
     * @param x3 矩形另一侧的X坐标
     * @param y3 矩形另一侧的Y坐标
     * @return 最大距离值
     */
    public static float maxCornerDistance(float x1, float y1, float x2, float y2, float x3, float y3) {
        // 计算该点到四个角点的距离
        float d1 = distance(x1, y1, x2, y2); // 角点(x2, y2)
        // Example: for point (0,0) and corners (1,1) and (3,2), the distances are about 1.41, 3.16
        // to (3,1), 3.61 to (3,2) and 2.24 to (1,2), so the result is about 3.61.
        float d2 = distance(x1, y1, x3, y2); // 角点(x3, y2)
        float d3 = distance(x1, y1, x3, y3); // 角点(x3, y3)
        float d4 = distance(x1, y1, x2, y3); // 角点(x2, y3)
        
        // 调用内部方法找出四个距离中的最大值
        return maxOf(d1, d2, d3, d4);
    }

    /**
     * 判断第一个数与第三个数之和是否大于等于第二个数
     * 
     * @param a 加数
     * @param b 比较数
     * @param c 加数
     * @return 如果a+c>=b则返回true，否则返回false
     */
    public static boolean sumAtLeast(float a, float b, float c) {
        // No tolerance is applied and equality counts, so sumAtLeast(1, 3, 2) is true because 1 +
        // 2 equals 3.
        float sum = a + c;
        return sum >= b;
    }

    /**
     * 在两个数之间进行线性插值
     * 根据插值因子计算两个数之间的某个值
     * 
     * @param a 起始值
     * @param b 结束值
     * @param t 插值因子，通常在[0,1]范围内
     *          当t=0时返回a，当t=1时返回b，当t=0.5时返回a和b的中点
     * @return 线性插值结果
     */
    public static float lerp(float a, float b, float t) {
        // 线性插值公式：a * (1-t) + b * t
        return (1 - t) * a + t * b;
    }

    /**
     * 找出四个数中的最大值
     * 辅助方法，用于maxCornerDistance方法中的计算
     * 
     * @param a 第一个数
     * @param b 第二个数
     * @param c 第三个数
     * @param d 第四个数
     * @return 四个数中的最大值
     */
    public static float maxOf(float a, float b, float c, float d) {
        // 逐个比较选出最大值
        if (a > b && a > c && a > d) {
            // The comparisons are strict, so ties fall through to a later branch that returns an
            // equal value. For example, with a equal to b and both above c and d, the second test
            // returns b.
            return a;
        }
        if (b > c && b > d) {
            return b;
        }
        // NaN fails every comparison, so a NaN in c makes this test false and d is returned.
        if (c > d) {
            return c;
        }
        return d;
    }
}
