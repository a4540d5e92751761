/*
 * Stores cached downloads as files in one directory, each file holding a header of source URL and
 * expiry time followed by the payload bytes, all written through Java object serialization
 * streams. saveFile writes that layout, loadUrl reads back only the header into an HttpFileInfo,
 * and loadFile skips the header and returns the payload, so the three must keep the same write and
 * read order. The directory is created lazily by checkCacheDir before each save, and both read
 * methods return null when the named file is absent.
 */
package com.sec.msc.android.common.cache;

import com.sec.msc.android.common.log.SLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CacheFileManager
{

    public CacheFileManager(File cacheDir)
    {
        this.cacheDir = cacheDir;
    }

    /**
     * Creates only the last directory level with mkdir, so the parent must already exist; returns
     * false when creation fails.
     */
    public boolean checkCacheDir()
    {
        if(!cacheDir.exists())
            return cacheDir.mkdir();
        else
            return true;
    }

    /**
     * A missing or uncreatable directory is only logged and the method returns without throwing,
     * so callers cannot tell the save was skipped.
     */
    public void saveFile(String filename, String url, long expire, byte data[])
        throws IOException
    {
        if(!checkCacheDir())
        {
            if(SLog.enabled)
                SLog.e("Cache Directory not exist or failed to make dir.");
            return;
        }
        java.io.ObjectOutputStream oos;
        File f = new File(cacheDir, filename);
        // Deleting first makes a save replace any earlier entry of the same name instead of
        // writing over part of it.
        if(f.exists())
            f.delete();
        try
        {
            f.createNewFile();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            throw e;
        }
        oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(f));
            // Header order matters: loadUrl and loadFile read the UTF string and then the long, so
            // changing it breaks every reader.
            oos.writeUTF(url);
            oos.writeLong(expire);
            oos.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if(oos != null)
                try
                {
                    oos.flush();
                    oos.close();
                }
                catch(IOException e)
                {
                    SLog.wt("Failed to close ObjectOutputStream", e);
                }
        }
    }

    /**
     * Reads just the header and leaves the payload unread; url and expire come from the file,
     * while filename is copied from the argument.
     */
    public HttpFileInfo loadUrl(String filename)
        throws IOException
    {
        File f = new File(cacheDir, filename);
        if(!f.exists())
            return null;
        
        
        HttpFileInfo info = new HttpFileInfo();
        info.filename = filename;
        ObjectInputStream ois1;
        ois1 = null;
        
        try {
        	ois1 = new ObjectInputStream(new FileInputStream(f));
        	info.url = ois1.readUTF();
        	info.expire = ois1.readLong();
		} catch (IOException e) {
			SLog.wt("Failed to load File", e);
			e.printStackTrace();
			throw e;
		}finally {
			if(ois1 != null)
                try
                {
                    ois1.close();
                }
                catch(IOException e)
                {
                    SLog.wt("Failed to close ObjectInputStream", e);
                }
		}
        
        return info;
    }

    public boolean checkFile(String filename)
        throws IOException
    {
    	  File f = new File(cacheDir, filename);
    	  if(f.exists())
    		  return true;
    	  return false;
    	  
    }
    public byte[] loadFile(String filename)
        throws IOException
    {
        File f = new File(cacheDir, filename);
        if(!f.exists())
            return null;
        ObjectInputStream ois = null;
        ByteArrayOutputStream out = null;
        byte[] data;
        try
        {
        	ois = new ObjectInputStream(new FileInputStream(f));
        	out = new ByteArrayOutputStream(1024);
        	
        	// skip the url and expire header written by saveFile
        	ois.readUTF();
        	ois.readLong();
        	byte buffer[] = new byte[1024];
        	int len;
        	
        	// Copies in 1024-byte chunks until read returns -1 at the end of the written data; for
        	// example a 2500-byte payload arrives as reads of up to 1024, 1024 and 452 bytes.
        	while((len = ois.read(buffer)) >= 0)
            {
        		out.write(buffer, 0, len);
            }
        	data = out.toByteArray();
            
            
        }
        catch(IOException e)
        {
            SLog.wt("Failed to load File", e);
            throw e;
        }
        finally
        {
            if(ois != null)
                try
                {
                    ois.close();
                }
                catch(IOException e)
                {
                    SLog.wt("Failed to close ObjectInputStream", e);
                }
            if(out != null)
                try
                {
                    out.close();
                }
                catch(IOException e)
                {
                    SLog.wt("Failed to close ByteArrayOutputStream", e);
                }
        }
        return data;
    }

    public boolean remove(String filename)
    {
        File f = new File(cacheDir, filename);
        return f.delete();
    }

    /**
     * Returns an empty array rather than null when the directory does not exist yet.
     */
    public String[] list()
    {
        if(cacheDir.exists())
            return cacheDir.list();
        else
            return new String[0];
    }
    
    /**
     * Deletes only direct entries; listFiles gives null when the directory is missing, which is
     * treated as nothing to delete.
     */
    public void removeAllCache(){
    	File[] files;
    	files = cacheDir.listFiles();
    	if(files == null)
    		return;
    	for(File f : files)
    		f.delete();
    }

    private File cacheDir;
}
