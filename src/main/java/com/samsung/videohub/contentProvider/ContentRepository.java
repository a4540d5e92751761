package com.samsung.videohub.contentProvider;

import com.samsung.videohub.common.CommonStructure;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static hand-off between the helper and the service, keyed by request id. Entries are removed
 * when read.
 */
public class ContentRepository
{
    private static HashMap<Long, Object> mRepository = new HashMap<Long, Object>();
    private static HashMap<Long, ArrayList<CommonStructure.IWebImage>> mRepositoryImageUri = new HashMap<Long, ArrayList<CommonStructure.IWebImage>>();
        
    /**
     * put data to repository
     * @param requestId
     * @param data
     * @return boolean
     */
    public static boolean putData(long requestId, Object data) 
    {
        if(mRepository == null)
        {
            mRepository = new HashMap<Long, Object>();
        }
        mRepository.put(requestId, data);
        return true;
    }
    
    /**
     * get data from repository by requestId and remove it
     * @param requestId
     * @return
     */
    public static Object getData(long requestId)
    {
        if(mRepository == null)
        {
            mRepository = new HashMap<Long, Object>();
        }
        return mRepository.remove(requestId);
    }
    
    /**
     * remove data from repository by requestId
     * @param requestId
     */
    public static void removeData(long requestId)
    {
        getData(requestId);
    }
    
    /**
     * put image uri to repository
     * @param requestId
     * @param uri
     * @return boolean
     */
    public static boolean putImageUri(long requestId, ArrayList<CommonStructure.IWebImage> uri) 
    {
        if(mRepositoryImageUri == null)
        {
            mRepositoryImageUri = new HashMap<Long, ArrayList<CommonStructure.IWebImage>>();
        }
        mRepositoryImageUri.put(requestId, uri);
        return true;
    }
    
    /**
     * get thumbnail image uri from repository by requestId
     * @param requestId
     * @return thumbnail image urls
     */
    public static ArrayList<CommonStructure.IWebImage> getThumbnailUrl(long requestId)
    {
        if(mRepositoryImageUri == null)
        {
            mRepositoryImageUri = new HashMap<Long, ArrayList<CommonStructure.IWebImage>>();
        }
        ArrayList<CommonStructure.IWebImage> uri = mRepositoryImageUri.get(requestId);
        if(uri != null)
        {
            if(mRepositoryImageUri == null)
            {
                mRepositoryImageUri = new HashMap<Long, ArrayList<CommonStructure.IWebImage>>();
            }
            mRepositoryImageUri.remove(requestId);
        }
        return uri;
    }
    
    /**
     * release all data of repository
     */
    public static void release()
    {
        mRepository = null;
        mRepositoryImageUri = null;
    }
}
