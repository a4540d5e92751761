/*
 * Defines the integer error codes used by this package, a text lookup for three of them, and
 * handleError, which shows an error to the user. handleError shows nothing for ERROR_NO_MESSAGE or
 * while paused. Before loading completes it shows a dialog; after that it mostly shows a toast,
 * except that ERROR_WIFI_NOT_AVAILABLE with no message text gets the Wi-Fi dialog. The returned
 * helper is the dialog's when the dialog call's result is kept, and null otherwise.
 */
package com.samsung.videohub.contentProvider;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.samsung.videohub.R;
import com.samsung.videohub.common.AlertDialogHelper;
import com.samsung.videohub.common.Utils;

public class ErrorCode
{
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_INVALID_REQUEST = 2;
    public static final int ERROR_WIFI = 3;
    public static final int ERROR_NOT_SUPPORTED_COUNTRY = 4;
    public static final int ERROR_SIGNAL_TO_BUSY = 5;
    public static final int ERROR_LOCATION__NOT_SUPPORTED = 6;
    public static final int ERROR_LOCATION__FIND_FAIL = 7;
    public static final int ERROR_JSON = 8;
    public static final int ERROR_WIFI_NOT_AVAILABLE = 9;
    public static final int ERROR_NOT_ENOUGH_SERVER_INFO = 10;
    /**
     * handleError returns null for this code without showing anything.
     */
    public static final int ERROR_NO_MESSAGE = 11;

    
    /**
     *  Error Message
     * @param errorCode
     * @return Error Message
     */
    public static String getErrorMessage(int errorCode)
    {
        // Only codes 1 and 2 get their own text; code 0 and every other value, for example 8, give
        // "Unknown ERROR".
        String errorMessage = "";
        switch (errorCode)
        {
            case ERROR_UNKNOWN:                
            {
                errorMessage = "Unknown ERROR";
            }
            break;
            case ERROR_NETWORK:
            {
                errorMessage = "Network ERROR";
            }
            break;
            case ERROR_INVALID_REQUEST:
            {
                errorMessage = "Invalid request ERROR";
            }
            break;
            default:
                errorMessage = "Unknown ERROR";
                break;
        }
        
        return errorMessage;
    }
    
    /**
     * Error Handler
     * @param ctx
     * @param isPause
     * @param isLoadComplete
     * @param errCode
     * @param errMSg
     * @param handler
     * @return AlertDialogHelper
     */
    public static AlertDialogHelper handleError(Context ctx, boolean isPause, boolean isLoadComplete, int errCode, String errMSg, Handler handler)
    {
        AlertDialogHelper alertHelper = null;
        
        // Checked before isPause, so this code is silent in every state.
        if (errCode == ERROR_NO_MESSAGE)
        {
            return null;
        }
        
        if(isPause)
        {
            return null;
        }
        
        Utils.LogI("VideoHubAPP", "Error Toast Display Featured errCode = " + errCode);
        // Not yet loaded: a dialog is always shown. The setStartApp(false) call on the next line
        // runs before either branch.
        if (!isLoadComplete)
        {
            /*Show Error PopUp at Main Screen*/
            AlertDialogHelper.setStartApp(false);
            if (errMSg == null)
            {
        		switch (errCode)
        		{
        		    case  ERROR_WIFI_NOT_AVAILABLE : // not wifi  
        		    {
        		        // The result of this call is not stored, so handleError returns null in
        		        // this case.
        		        AlertDialogHelper.showNotAvailableWifiDialog(ctx, handler);
        		    }
        		    break;
        		    // ERROR_NOT_SUPPORTED_COUNTRY falls into default and gets the generic network
        		    // error dialog.
        		    case ERROR_NOT_SUPPORTED_COUNTRY:   // not support VideoHub country
        		    default:     // Internet connection error
                    {
                        alertHelper = AlertDialogHelper.showNetworkErrorDialog(ctx, handler);
                    }
                    break;
        		}
            }
            else
            {
                // Given message text overrides the code, so even a Wi-Fi code gets the network
                // error dialog.
                alertHelper = AlertDialogHelper.showNetworkErrorDialog(ctx, errMSg, handler);
            }
        } 
        else
        {   
            // Already loaded: only ERROR_WIFI_NOT_AVAILABLE with no text gives a dialog. Example:
            // code 4 with null text shows a short toast of the network_disconnected string and
            // returns null.
            switch (errCode)
            {
                case ERROR_WIFI_NOT_AVAILABLE: // not wifi
                {
                    if(errMSg == null)
                    {
                        alertHelper = AlertDialogHelper.showNotAvailableWifiDialog(ctx, handler);
                    }
                    else
                    {
                        AlertDialogHelper.showToast(ctx, errMSg, Toast.LENGTH_SHORT);
                    }
                }
                break;
                case ERROR_NOT_SUPPORTED_COUNTRY:   // not support VideoHub country
                default:
                    if (errMSg == null)
                    {   
                        // network error
                        AlertDialogHelper.showToast(ctx, ctx.getString(R.string.network_disconnected),
                                Toast.LENGTH_SHORT);
                    }
                    else
                    {
                        // network error with a description
                        AlertDialogHelper.showToast(ctx, errMSg, Toast.LENGTH_SHORT);
                    }
                    break;
            }           
        }

        return alertHelper;
    }
}
