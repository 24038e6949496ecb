/*
 * Stores Java-serialised objects on disk, one file per key inside a directory. There is one shared
 * instance per absolute directory path, so the synchronized methods of that instance order all
 * reads and writes to that directory within the process.
 */
package com.lib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个key一个文件，保存序列化后的对象
 */
public class ACache {
	private static final Map<String, ACache> instances = new HashMap<>();
	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	/**
	 * 同一目录返回同一个实例
	 */
	public static synchronized ACache get(String cacheDir) {
		File dir = new File(cacheDir);
		ACache cache = instances.get(dir.getAbsolutePath());
		if (cache == null) {
			cache = new ACache(dir);
			instances.put(dir.getAbsolutePath(), cache);
		}
		return cache;
	}

	private File file(String key) {
		// The file name is the decimal form of the key's hash, so it can start with a minus sign.
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	/**
	 * 保存对象，value为null时删除该key
	 */
	public synchronized void put(String key, Serializable value) {
		if (value == null) {
			remove(key);
			return;
		}
		// The directory is checked again because it may have been deleted since the constructor
		// created it.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
			out.writeObject(value);
		} catch (Exception e) {
			// Write failures, including a value whose object graph cannot be serialised, are only
			// printed, and the caller gets no signal.
			e.printStackTrace();
		}
	}

	/**
	 * 读取对象，没有或读取失败时返回null
	 */
	public synchronized Object getAsObject(String key) {
		File file = file(key);
		if (!file.exists()) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public synchronized boolean remove(String key) {
		// Returns false when no file existed for the key.
		return file(key).delete();
	}
}
