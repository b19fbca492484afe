/*
 * Plain holder for one file part of a multipart upload: the form field name, the name sent to the
 * server, the local path the bytes are read from and the URL to post to, all fixed at
 * construction.
 */
package com.quanoto.app.home.uploadFile;

/**
 * 表单上传的文件：表单字段名、文件名、本地路径和上传地址
 */
public class FormFile {
    private String parameterName;
    private String fileName;
    private String filePath;
    private String requestUrl;

    public FormFile(String parameterName, String fileName, String filePath, String requestUrl) {
        this.parameterName = parameterName;
        this.fileName = fileName;
        this.filePath = filePath;
        this.requestUrl = requestUrl;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
