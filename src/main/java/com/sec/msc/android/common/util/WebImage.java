package com.sec.msc.android.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.sec.msc.android.common.cache.ImageFileCacheProcessor;
import com.sec.msc.android.common.http.GetHttpClient;
import com.sec.msc.android.common.http.ResponseHandlerPlus;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;

public class WebImage
{
    /**
     * Null until initialize runs and null again after shutDown; only those two methods touch it
     * here.
     */
    private volatile AtomicBoolean toDoWorks;
    
    private static final WebImage instance = new WebImage();

    /**
     * Holds no per-call state apart from setResponseCode, so one shared instance serves every
     * download.
     */
    private static ResponseHandlerPlus<Drawable> httpResponseHandler = new ResponseHandlerPlus<Drawable>()
    {
        @Override
        public Drawable handleResponse(HttpResponse response) throws ClientProtocolException, IOException
        {
            Drawable drawable = null;
    
            if (response == null)
            {
                // A null response records code 0 and yields a null Drawable instead of an
                // exception.
                setResponseCode(0);
            }
            else
            {
                HttpEntity rentity = response.getEntity();
                InputStream inputStream = rentity.getContent();
                if (inputStream != null)
                {
                    // Decoding can return null for a body that is not an image, and every caller
                    // treats a null Drawable as a failed fetch.
                    drawable = Drawable.createFromStream(inputStream, "src");
                    inputStream.close();
                }
            }
            return drawable;
        }
    };

    private WebImage()
    {
        super();
    }

    public static WebImage getInstance()
    {
        return instance;
    }
    
    private Object lock = new Object();
    
    public void initialize()
    {
        // The volatile field lets this unlocked test skip the lock once the flag exists, and the
        // second test under the lock stops two racing callers from both creating it.
        if (toDoWorks == null)
        {
            synchronized (lock)
            {
                if (toDoWorks == null)
                {
                    toDoWorks = new AtomicBoolean(true);
                }
            }
        }
    }
    
    public void shutDown()
    {
        synchronized (lock)
        {
            toDoWorks = null;
        }
    }

    public boolean checkCachedwebImage(String requestUrl)
    {
        if (requestUrl == null || requestUrl.length() == 0)
        {
            return false;
        }
        return ImageFileCacheProcessor.getInstance().checkImage(requestUrl);
    }
    
    public Drawable getCachedwebImage(String requestUrl)
    {
        if (requestUrl == null || requestUrl.length() == 0)
        {
            return null;
        }
        return ImageFileCacheProcessor.getInstance().getImage(requestUrl);
    }

    public Drawable getDrawableWebImage(String requestUrl)
    {
        Drawable drawableImage = null;
        try
        {
            if (requestUrl == null || requestUrl.length() == 0)
            {
                return drawableImage;
            }
            drawableImage = ImageFileCacheProcessor.getInstance().getImage(requestUrl);
            if (drawableImage == null)
            {
                drawableImage = (Drawable) GetHttpClient.get(requestUrl, httpResponseHandler);
                if (drawableImage == null)
                {
                    return null;
                }
                else
                {
                    // Copies the downloaded bitmap into a mutable ARGB_8888 bitmap before the
                    // original Drawable goes to the cache. The caller gets a new BitmapDrawable
                    // around the copy, kept apart from the object that was cached.
                    Bitmap bitmap = (((BitmapDrawable) drawableImage).getBitmap()).copy(Bitmap.Config.ARGB_8888, true);
                    ImageFileCacheProcessor.getInstance().putImage(requestUrl, drawableImage, -1, null);
                    drawableImage = new BitmapDrawable(null, bitmap);
                    return drawableImage;
                }
            }
            else
            {
                return drawableImage;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return drawableImage;
    }

    public Drawable getWebImage(String requestUrl) throws IOException, Exception
    {
        Drawable mDrawable = null;
        if (requestUrl == null)
        {
            return mDrawable;
        }

        // An empty string is not rejected here as it is in the other entry points, so it reaches
        // the HTTP client.
        mDrawable = (Drawable) GetHttpClient.get(requestUrl, httpResponseHandler);
        if (mDrawable == null)
        {
            return null;
        }
        return mDrawable;
    }

    public boolean getAndSaveWebImage(String requestUrl, long taskId, Handler shandler) throws IOException, Exception
    {
        if (requestUrl == null || requestUrl.length() == 0)
        {
            return false;
        }
        boolean result = false;
        Drawable mDrawable = getWebImage(requestUrl);
        // A failed download returns false without touching the cache; otherwise the result is
        // whatever putImage reports.
        if (mDrawable != null)
        {
            result = ImageFileCacheProcessor.getInstance().putImage(requestUrl, mDrawable, taskId, shandler);
            
        }
        return result; 
    }
    
    public boolean saveWebImage(String requestUrl, Drawable mDrawable)
    {
        if (requestUrl == null || requestUrl.length() == 0 || mDrawable == null)
        {
            return false;
        }
        return ImageFileCacheProcessor.getInstance().putImage(requestUrl, mDrawable, -1, null);
    }
    
    public interface IWebImageLinster
    {
        public void onWebImageLoaded();
    }
}
