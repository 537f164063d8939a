/*
 * Streams an OkHttp response body into one fixed file whose directory and name come from
 * SpConstant, creating the directory first if needed. Each call overwrites that same file. The
 * body, its stream and the output stream are all closed in finally, even when reading or writing
 * throws.
 */
package app.crypto;

import doormanager.app.ideling.com.data.SpConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ResponseBodySaver {
    
    /**
     * 将响应体写入文件
     * 
     * 该方法的作用是将网络返回的文件流写入到本地文件系统中。
     * 方法会创建必要的目录结构，并在写入完成后返回文件对象。
     * 
     * @param body 响应体，包含要写入的文件数据
     * @return 写入的文件对象
     * @throws IOException IO异常
     */
    public static File writeBodyToFile(ResponseBody body) throws IOException {
        // 初始化输入输出流
        InputStream is = null;
        FileOutputStream fos = null;
        byte[] buffer = new byte[2048];
        int len;
        File file = null;
        try {
            // 获取响应体的字节流
            is = body.byteStream();
            // 获取文件总长度
            body.contentLength();
            // 创建目标文件目录
            File dir = new File(SpConstant.Companion.getDestFileDir());
            // If the directory cannot be made, opening the FileOutputStream below throws
            // FileNotFoundException, which reaches the caller as an IOException.
            if (!dir.exists()) {
                // 如果目录不存在则创建
                dir.mkdirs();
            }
            // 创建目标文件
            file = new File(dir, SpConstant.Companion.getDestFileName());
            // 初始化输出流
            fos = new FileOutputStream(file);
            // 循环读取输入流并写入输出流
            while ((len = is.read(buffer)) != -1) {
                // Only len bytes are written, because a read may fill just part of the 2048-byte
                // buffer.
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } finally {
            // 关闭流资源
            try {
                // Each try swallows its own IOException, so a failure while closing the input side
                // still lets fos be closed below.
                body.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
        // 返回创建的文件对象
        return file;
    }
}
