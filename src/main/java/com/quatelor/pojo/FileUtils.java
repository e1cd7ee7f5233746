/*
 * Static helpers that cut a path down to its last segment and load a whole file into a byte array.
 * Each read method opens a stream, sizes one buffer, fills it with a single read call and closes
 * the stream in finally. They differ in how they handle failure: read returns null, read2 prints
 * the stack trace and returns the buffer as it stood (null if it was never allocated), and
 * file2byte rethrows the cause wrapped in a RuntimeException.
 */
package com.quatelor.pojo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang.StringUtils;

/**
 * 文件操作工具
 * 
 */
public class FileUtils {

	/**
	 * 通过文件路径获取文件名称
	 * 
	 * @param fileName
	 *            文件路径
	 * @return
	 */
	public static String getRealName(String fileName) {
		// Null gives an empty string, and a path without the separator comes back whole because
		// lastIndexOf gives -1. Only the platform separator counts.
		if (fileName == null)
			return "";
		return fileName.substring(fileName.lastIndexOf(File.separator) + 1);
	}

	/**
	 * 根据文件路径读取byte[] 数组
	 */
	public static byte[] read(String filePath) {
		byte[] buffer = null;
		InputStream ins = null;
		try {
			if (StringUtils.isEmpty(filePath)) {
				return null;
			}
			ins = new BufferedInputStream(new FileInputStream(filePath));
			// The buffer size is what available() reports for the freshly opened stream.
			buffer = new byte[ins.available()];
			ins.read(buffer);
			ins.close();
		} catch (Exception ex) {
			buffer = null;
		} finally {
			// Also closes the stream when an exception skipped the close inside try.
			try {
				if (ins != null) {
					ins.close();
				}
			} catch (IOException e) {
			}
		}
		return buffer;
	}

	/**
	 * 根据文件路径读取byte[] 数组
	 */
	public static byte[] read2(String filePath) {
		if (StringUtils.isEmpty(filePath)) {
		}
		byte[] buffer = null;
		InputStream ins = null;
		try {
			ins = new BufferedInputStream(new FileInputStream(filePath));
			buffer = new byte[ins.available()];
			ins.read(buffer);
			ins.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (ins != null) {
					ins.close();
				}
			} catch (IOException ex) {

			}
		}
		return buffer;
	}

	/**
	 * read
	 * 
	 * @param file
	 *            the
	 */
	public static byte[] read(File file) {
		byte[] buffer = null;
		InputStream ins = null;
		try {
			ins = new BufferedInputStream(new FileInputStream(file));
			buffer = new byte[ins.available()];
			ins.read(buffer);
			ins.close();
		} catch (Exception ex) {
			buffer = null;
		} finally {
			try {
				if (ins != null) {
					ins.close();
				}
			} catch (IOException e) {

			}
		}
		return buffer;
	}

	/**
	 * 文件流转换成byte[]
	 *
	 * @param filename
	 * @return
	 */
	public static byte[] file2byte(String filename) {
		File file;
		FileInputStream fis = null;
		try {
			file = new File(filename);

			fis = new FileInputStream(file);

			// The buffer size comes from File.length() cast to int.
			byte[] fileBuffer = new byte[(int) file.length()];
			fis.read(fileBuffer);
			fis.close();
			return fileBuffer;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {

			}
		}
	}

}
