/*
 * Keeps an ordered list of URLs together with a per-URL retry counter, and every compound update
 * locks the list first and then the map so the two stay consistent. insert puts a URL at the head
 * and insertLastPosition puts it at the tail, and both reset its counter to 0. insertAgain moves a
 * URL to the tail and raises its counter until the cap is passed, then drops the URL. getData
 * takes URLs from the head, so callers drain them front to back, and a URL is never in the list
 * twice.
 */
package com.sec.msc.android.common.util;

import java.util.ArrayList;
import java.util.HashMap;

public class UrlQueueData
{
    private ArrayList<String> urlQueue;
    /**
     * Retry counter per URL. getData leaves the entry in place, so it lasts until delete,
     * delUrlSearchCount, clear or the cap in insertAgain removes it.
     */
    private HashMap<String, Integer> urlSearchCount;
    private static final int maxCount = 20;

    public UrlQueueData()
    {
        urlQueue = new ArrayList<String>();
        urlSearchCount = new HashMap<String, Integer>();

        synchronized (this.urlQueue)
        {
            synchronized (urlSearchCount)
            {
                urlQueue.clear();
                urlSearchCount.clear();
            }
        }
    }

    public void clear()
    {
        synchronized (this.urlQueue)
        {
            synchronized (urlSearchCount)
            {
                urlQueue.clear();
                urlSearchCount.clear();
            }
        }
    }

    public void insert(String url)
    {
        // Every method that needs both locks takes the list lock before the map lock, so two
        // threads never wait on each other's lock.
        synchronized (this.urlQueue)
        {
            synchronized (urlSearchCount)
            {
                // Removing an existing copy before adding keeps each URL in the list at most once.
                if (this.urlQueue.contains(url))
                {
                    urlQueue.remove(url);
                    urlQueue.add(0, url);
                }
                else
                {
                    urlQueue.add(0, url);
                }
                urlSearchCount.put(url, 0);
            }
        }
    }
    
    public void insertLastPosition(String url) 
    {
        synchronized (this.urlQueue)
        {
            synchronized (this.urlSearchCount)
            {
                if (this.urlQueue.contains(url))
                {
                    this.urlQueue.remove(url);
                }
                this.urlQueue.add(url);
                this.urlSearchCount.put(url, 0);
            }
        }
    }

    public void insertAgain(String url)
    {
        synchronized (this.urlQueue)
        {
            synchronized (urlSearchCount)
            {
                // A counter reset to 0 is raised on each call, reaching 21 on the 21st. The next
                // call sees 21 > 20 and removes the URL from both structures. A URL with no
                // counter entry is appended without getting one.
                if (urlSearchCount.containsKey(url))
                {
                    int count = urlSearchCount.get(url).intValue();
                    if (count > maxCount)
                    {
                        urlQueue.remove(url);
                        urlSearchCount.remove(url);
                        return;
                    }
                    urlSearchCount.put(url, ++count);
                }

                if (urlQueue.contains(url))
                {
                    urlQueue.remove(url);
                }

                urlQueue.add(url);
            }
        }
    }

    public void delete(String url)
    {
        synchronized (urlQueue)
        {
            synchronized (urlSearchCount)
            {
                if (urlQueue.contains(url))
                {
                    urlQueue.remove(url);
                    urlSearchCount.remove(url);
                }
            }
        }
    }

    public String getData()
    {
        synchronized (urlQueue)
        {
            synchronized (urlSearchCount)
            {

                // An empty queue gives null rather than an exception.
                if (urlQueue.isEmpty())
                {
                    return null;
                }

                return this.urlQueue.remove(0);
            }
        }
    }

    public void delUrlSearchCount(String url)
    {
        // Takes only the map lock and leaves the URL in the list.
        synchronized (urlSearchCount)
        {
            urlSearchCount.remove(url);
        }
    }

    public boolean isNotEmpty()
    {
        synchronized (urlQueue)
        {
            synchronized (urlSearchCount)
            {
                return (!urlQueue.isEmpty());
            }
        }
    }
}
