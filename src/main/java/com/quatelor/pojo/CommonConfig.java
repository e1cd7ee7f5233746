/*
 * Gathers externally configured string settings for mail, SMS, file and video storage, remote
 * service addresses and upload names into one Spring component. Spring fills each private field
 * from the property key named in its @Value placeholder when the bean is created, and the rest of
 * the class is plain getters and setters over those fields. Every value is kept as the raw
 * property text; none is parsed, checked or defaulted here, so callers must interpret settings
 * such as the map-named ones themselves. Setters can replace a value after injection, and the
 * change is seen by every holder of that same bean instance.
 */
package com.quatelor.pojo;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * With no explicit scope annotation this is a singleton under Spring's defaults, so all injection
 * points share one set of these fields.
 */
@Component
public class CommonConfig {

    /**
     * None of the placeholders carries a default after a colon, so under Spring's default
     * placeholder handling a missing key stops the context from starting instead of leaving the
     * field null.
     */
    @Value("${mail_type}")
    private String mailType;

    @Value("${mail_163}")
    private String mail163Param;

    @Value("${sms_type}")
    private String smsType;

    @Value("${sms_GuanYi}")
    private String smsGuanYiParam;

    @Value("${sms_Mlink}")
    private String smsMlinkParam;

    /**
     * Type fields like this one and the per-backend fields below are independent strings; nothing
     * here links a type value to the matching backend field.
     */
    @Value("${storage_type}")
    private String storageType;

    @Value("${storage_video_type}")
    private String storageVideoType;

    @Value("${storage_oss}")
    private String storageOss;

    @Value("${storage_cos}")
    private String storageCos;

    @Value("${storage_kodo}")
    private String storageKodo;

    @Value("${storage_blob}")
    private String storageBlob;

    @Value("${storage_ufile}")
    private String storageUfile;

    /**
     * Despite the map in its name, the value stays one String, exactly as written in the property
     * source.
     */
    @Value("${storage_type_map}")
    private String storageTypeMap;

    @Value("${storage_oss_constant_map}")
    private String storageOssConstantMap;

    @Value("${storage_cos_constant_map}")
    private String storageCosConstantMap;

    @Value("${storage_kodo_constant_map}")
    private String storageKodoConstantMap;

    @Value("${storage_video_vod}")
    private String storageVideoVod;

    @Value("${storage_video_vodtrtc}")
    private String storageVideoVodtrtc;

    @Value("${storage_video_ams}")
    private String storageVideoAms;

    @Value("${storage_video_qnrtc}")
    private String storageVideoQnrtc;

    @Value("${storage_video_uvideo}")
    private String storageVideoUvideo;

    @Value("${aliyunImage}")
    private String aliyunImage;

    @Value("${configType}")
    private String configType;

    /**
     * Generic keys such as url and method share one flat namespace with every other property, so
     * any other entry using the same key would supply this value too.
     */
    @Value("${url}")
    private String url;

    @Value("${method}")
    private String method;

    @Value("${userForCare}")
    private String userForCare;

    @Value("${employeeMethod}")
    private String employeeMethod;

    @Value("${shopInfoMethod}")
    private String shopInfoMethod;

    @Value("${httpFlag}")
    private String httpFlag;

    @Value("${imageUrl}")
    private String imageUrl;

    @Value("${retailUrl}")
    private String retailUrl;

    @Value("${phpCodeInfoUrl}")
    private String phpCodeInfoUrl;

    @Value("${uploadExcelNameTwash}")
    private String uploadExcelNameTwash;

    @Value("${uploadExcelNameTDelivered}")
    private String uploadExcelNameTDelivered;

    /**
     * The field name begins with a lowercase t followed by a capital, which is why its accessors
     * are spelled gettMemberUserConfigId and settMemberUserConfigId.
     */
    @Value("${tMemberUserConfigId}")
    private String tMemberUserConfigId;



    /**
     * Like every getter here, returns whatever string was injected or last set, with no fallback.
     */
    public String getUserForCare() {
        return userForCare;

    }

    /**
     * Overwrites the injected value for this bean instance; nothing re-reads the property source
     * afterward.
     */
    public void setUserForCare(String userForCare) {
        this.userForCare = userForCare;
    }

    public String getStorageVideoType() {
        return storageVideoType;
    }

    public void setStorageVideoType(String storageVideoType) {
        this.storageVideoType = storageVideoType;
    }



    /**
     * Under JavaBeans introspection this getter name maps to a property called
     * tMemberUserConfigId, matching the field, whereas getTMemberUserConfigId would map to
     * TMemberUserConfigId.
     */
    public String gettMemberUserConfigId() {
        return tMemberUserConfigId;
    }

    public void settMemberUserConfigId(String tMemberUserConfigId) {
        this.tMemberUserConfigId = tMemberUserConfigId;
    }


    public String getUploadExcelNameTwash() {
        return uploadExcelNameTwash;
    }

    public void setUploadExcelNameTwash(String uploadExcelNameTwash) {
        this.uploadExcelNameTwash = uploadExcelNameTwash;
    }

    public String getUploadExcelNameTDelivered() {
        return uploadExcelNameTDelivered;
    }

    public void setUploadExcelNameTDelivered(String uploadExcelNameTDelivered) {
        this.uploadExcelNameTDelivered = uploadExcelNameTDelivered;
    }

    public String getRetailUrl() {
        return retailUrl;
    }

    public void setRetailUrl(String retailUrl) {
        this.retailUrl = retailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEmployeeMethod() {
        return employeeMethod;
    }

    public void setEmployeeMethod(String employeeMethod) {
        this.employeeMethod = employeeMethod;
    }

    public String getHttpFlag() {
        return httpFlag;
    }

    public void setHttpFlag(String httpFlag) {
        this.httpFlag = httpFlag;
    }




    public String getUrl() {
        return url;
    }

    public String getShopInfoMethod() {
        return shopInfoMethod;
    }

    public void setShopInfoMethod(String shopInfoMethod) {
        this.shopInfoMethod = shopInfoMethod;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    /**
     * Mail, SMS and storage accessors from here on follow the same pattern: return or replace the
     * one field, with no validation of the new value.
     */
    public String getMailType() {
        return mailType;
    }

    public void setMailType(String mailType) {
        this.mailType = mailType;
    }

    public String getMail163Param() {
        return mail163Param;
    }

    public void setMail163Param(String mail163Param) {
        this.mail163Param = mail163Param;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getSmsGuanYiParam() {
        return smsGuanYiParam;
    }

    public void setSmsGuanYiParam(String smsGuanYiParam) {
        this.smsGuanYiParam = smsGuanYiParam;
    }
    public String getSmsMlinkParam() {
        return smsMlinkParam;
    }

    public void setSmsMlinkParam(String smsMlinkParam) {
        this.smsMlinkParam = smsMlinkParam;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    /**
     * Returns the unparsed text; turning it into an actual map is left to the caller.
     */
    public String getStorageTypeMap() {
        return storageTypeMap;
    }

    public void setStorageTypeMap(String storageTypeMap) {
        this.storageTypeMap = storageTypeMap;
    }

    public String getAliyunImage() {
        return aliyunImage;
    }

    public void setAliyunImage(String aliyunImage) {
        this.aliyunImage = aliyunImage;
    }

    public String getPhpCodeInfoUrl() {
        return phpCodeInfoUrl;
    }

    public void setPhpCodeInfoUrl(String phpCodeInfoUrl) {
        this.phpCodeInfoUrl = phpCodeInfoUrl;
    }

    public String getStorageOss() {
        return storageOss;
    }

    public void setStorageOss(String storageOss) {
        this.storageOss = storageOss;
    }

    public String getStorageCos() {
        return storageCos;
    }

    public void setStorageCos(String storageCos) {
        this.storageCos = storageCos;
    }

    public String getStorageKodo() {
        return storageKodo;
    }

    public void setStorageKodo(String storageKodo) {
        this.storageKodo = storageKodo;
    }


    public String getStorageBlob() {
        return storageBlob;
    }

    public void setStorageBlob(String storageBlob) {
        this.storageBlob = storageBlob;
    }

    public String getStorageUfile() {
        return storageUfile;
    }

    public void setStorageUfile(String storageUfile) {
        this.storageUfile = storageUfile;
    }

    public String getStorageOssConstantMap() {
        return storageOssConstantMap;
    }

    public void setStorageOssConstantMap(String storageOssConstantMap) {
        this.storageOssConstantMap = storageOssConstantMap;
    }

    public String getStorageCosConstantMap() {
        return storageCosConstantMap;
    }

    public void setStorageCosConstantMap(String storageCosConstantMap) {
        this.storageCosConstantMap = storageCosConstantMap;
    }

    public String getStorageKodoConstantMap() {
        return storageKodoConstantMap;
    }

    public void setStorageKodoConstantMap(String storageKodoConstantMap) {
        this.storageKodoConstantMap = storageKodoConstantMap;
    }

    /**
     * Video storage settings mirror the file storage ones: one string per backend, each read
     * independently of storageVideoType.
     */
    public String getStorageVideoVod() {
        return storageVideoVod;
    }

    public void setStorageVideoVod(String storageVideoVod) {
        this.storageVideoVod = storageVideoVod;
    }

    public String getStorageVideoVodtrtc() {
        return storageVideoVodtrtc;
    }

    public void setStorageVideoVodtrtc(String storageVideoVodtrtc) {
        this.storageVideoVodtrtc = storageVideoVodtrtc;
    }

    public String getStorageVideoAms() {
        return storageVideoAms;
    }

    public void setStorageVideoAms(String storageVideoAms) {
        this.storageVideoAms = storageVideoAms;
    }

    public String getStorageVideoQnrtc() {
        return storageVideoQnrtc;
    }

    public void setStorageVideoQnrtc(String storageVideoQnrtc) {
        this.storageVideoQnrtc = storageVideoQnrtc;
    }

    public String getStorageVideoUvideo() {
        return storageVideoUvideo;
    }

    /**
     * As with every setter here, passing null stores null, and later getter calls return it
     * unchanged.
     */
    public void setStorageVideoUvideo(String storageVideoUvideo) {
        this.storageVideoUvideo = storageVideoUvideo;
    }
}
