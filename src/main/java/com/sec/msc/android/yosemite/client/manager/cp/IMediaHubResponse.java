/*
 * Callback interface through which results are delivered to an implementer. It has a method for
 * each of device info, new episodes, purchase, payment method, order completion, voucher and
 * device-name changes, media list refresh and detail view. Two methods report download status, and
 * errorHandler carries an error code and message.
 */
package com.sec.msc.android.yosemite.client.manager.cp;

import com.samsung.mediahub.ics.common.CommonStructure;

public interface IMediaHubResponse {

    void responseofMyDevices(CommonStructure.UserDeviceInfo userDeviceInfo);

    void responseofNewEpisode(CommonStructure.NewEpisode newEpisode);

    void errorHandler(int errorCode, String errorMessage);

    void notifyResultofDownloadRequest();

    void responseofPurchase(CommonStructure.ProductPurchaseRequest productPurchaseRequest);

    void responseofPaymentMethod(CommonStructure.PaymentMethod paymentMethod);

    void responseofCompleteOrder(CommonStructure.ResultCodeClientMessage data);

    void responseofRegisterVoucher(CommonStructure.ResultCodeClientMessage resultCodeClientMessage);

    void responseofRenameVoucher(CommonStructure.ResultCodeClientMessage resultCodeClientMessage);

    void responseofRenameDeviceName(CommonStructure.ResultCodeClientMessage resultCodeClientMessage);

    void responseofRefreshMyMediaList(CommonStructure.Mymedia mymedia);

    /**
     * Takes the content id and size as int, whereas notifyDownloadStatus takes a long id and a
     * percentage.
     */
    void notifyStatusofDownload(int contentId, int downloadstatus, int filesize, String filePath);

    void notifyDownloadStatus(int errorCode, long contentId, long percentage, int size, String path);
    
    void notifyDownloadUIUpdate();

    void responseofDetailView(CommonStructure.ProductInfo productInfo);
}
