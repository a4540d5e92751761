package com.sec.msc.android.common.utils;

import com.sec.msc.android.common.log.SLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
	private static final String TAG = "FileUtil";

	/**
	 * check file exist or not
	 * @param filePath check file path
	 * @return file exist is true, otherwise false
	 */
	public static boolean existFile(String filePath) {
		// A null path throws NullPointerException here, outside the try.
		File file = new File(filePath);
		try {
			if(file.exists()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;		
	}

	/**
	 * Create file directory
	 * @param filePath you want path
	 * @return Success is true, failed is false.
	 */
	public static boolean createDirectory(String filePath) {
		// True means only that no exception was thrown. The result of mkdirs is not checked, and
		// an existing directory also yields true.
		File file = new File(filePath);
		try {
			// make directory
			if (!file.isDirectory()) {
				file.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Create file briefly
	 * @param filePath filePath full path
	 * @return Success is true, failed is false.
	 */
	public static boolean createFile(String filePath) {
		File file = new File(filePath);
		try {
			// make file
			file.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Delete file briefly
	 * @param filePath delete file full path
	 * @return Success is true, failed is false.
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		try {
			// A missing path or a directory is skipped and still yields true.
			if (file.isFile()) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * rename file
	 * @param srcFilePath source file path
	 * @param destFilePath dest file path
	 * @return true if the source file exists, otherwise false.
	 */
	public static boolean renameFile(String srcFilePath, String destFilePath) {
		File srcFile = new File(srcFilePath);
		File destFile = new File(destFilePath);
		if (srcFile.exists()) {
			// The result of renameTo is ignored; true reflects only that the source existed.
			srcFile.renameTo(destFile);
			return true;
		}
		return false;
	}

	/**
	 * copy source file to destination file
	 * @param srcFilePath source file path
	 * @param destFilePath destination file path
	 * @return Success is true, failed is false.
	 */
	public static boolean copyFile(String srcFilePath, String destFilePath) {
		InputStream in = null;
		OutputStream out = null;
		boolean result = true;
		try {
			File srcFile = new File(srcFilePath);
			File destFile = new File(destFilePath);
			// Directories are copied recursively. A failure in a nested copy does not change this
			// call's result.
			if (srcFile.isDirectory()) {
				if (!destFile.exists()) {
					destFile.mkdir();
				}
				String[] list = srcFile.list();
				for (int i = 0; i < list.length; i++) {
					File subFile = new File(srcFile, list[i]);
					File destSubFile = new File(destFile, list[i]);
					copyFile(subFile.getAbsolutePath(), destSubFile
							.getAbsolutePath());
				}
			} else {
				in = new FileInputStream(srcFile);
				out = new FileOutputStream(destFile);
				// copy to destination contents
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at end of stream, which ends the loop. Up to 1024 bytes are
				// copied per pass.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch(Exception e) {
					SLog.w("DEVTAG", "ERROR when File handle was closed");
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch(Exception e) {
					SLog.w("DEVTAG", "ERROR when File handle was closed");
				}
			}
		}
		return result;
	}

	/**
	 * copy source InputStream to destination file
	 * @param in source stream, closed when done
	 * @param destFilePath destination file path
	 * @return Success is true, failed is false.
	 */
	public static boolean copyFile(InputStream in, String destFilePath) {
		OutputStream out = null;
		boolean result = false;
		try {
			File destFile = new File(destFilePath);
			out = new FileOutputStream(destFile);
			// copy to destination contents
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			// Set only after the whole stream is written, so any exception leaves false.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The input stream is closed even when the copy fails, so the caller must not reuse
			// it.
			if (in != null) {
				try {
					in.close();
				} catch(Exception e) {
					SLog.w("DEVTAG", "ERROR when File handle was closed");
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch(Exception e) {
					SLog.w("DEVTAG", "ERROR when File handle was closed");
				}
			}
		}
		return result;
	}
}
