/*
 * Runs one write on a Bluetooth connection: the connection's data listener builds the command for
 * its device, and writeData sends it. Listener and device are read through owner.connection when
 * run executes, not when the task is built.
 */
package com.dl.bluelock.connection;

import com.dl.bluelock.util.BleLogger;

/**
 * 获取待写入的特征值并写入线程 Run.
 */
public class CommandWriteTask implements Runnable {

    public final BleConnectionImpl.BleGattCallback owner;

    public CommandWriteTask(BleConnectionImpl.BleGattCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 获取待写入的特征值
        if (owner.connection.dataListener != null) {
            String command = owner.connection.dataListener.buildCommand(owner.connection.device);
            // A null or empty command closes the link instead of writing.
            if (command == null || command.equals("")) {
                BleLogger.warn("BluetoothTAG", "待传入的特征值为空，关闭蓝牙连接");
                owner.connection.closeConnection();
                return;
            }
            owner.connection.writeData(command);
        }
    }
}
