/*
 * Disk cache that stores each key as one file of Java-serialized data in a single directory; put
 * writes or overwrites the file, getAsObject reads it back, and remove deletes it.
 */
package cn.bc.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 简单的磁盘缓存：每个 key 一个文件，存字符串或可序列化对象
 */
public class ACache {

    private final File dir;

    public ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        // The key is used directly as a file name; write failures, such as a key naming a
        // subdirectory that does not exist, are printed and otherwise ignored.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        Object obj = getAsObject(key);
        // Returns null both for a missing key and for a stored object that is not a String.
        return obj instanceof String ? (String) obj : null;
    }

    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // Unreadable, corrupt or class-mismatched files read as null, the same as a missing
            // key.
            return null;
        }
    }

    public boolean remove(String key) {
        return new File(dir, key).delete();
    }
}
