/*
 * Posts local files to a URL as multipart requests through HttpUtil, in four variants that differ
 * in field names and in which HttpUtil post method they call. Each returns silently when its path
 * input is null or the URL is empty, and in that case the response handler is never called.
 */
package com.quanoto.app.home.utils;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 上传多图
 */
public class UploadFile
{

	/**
	 *
	 * @param listPath
	 *            选中图片集合
	 * @param sUrl
	 *            上传路径
	 * @param responseHandler
	 *            回调
	 */
	public static void upload(List<String> listPath, String sUrl, AsyncHttpResponseHandler responseHandler)
	{
		if (listPath == null || TextUtils.isEmpty(sUrl))
			return;

		RequestParams params = new RequestParams();
		File[] arrayF = new File[listPath.size()];
		// Stops at the first missing file and keeps only the files before it, e.g. paths
		// [a, missing, c] give [a].
		for (int i = 0; i < listPath.size(); i++)
		{
			File f = new File(listPath.get(i));
			if (f.exists())
			{
				arrayF[i] = f;
			}
			else
			{
				arrayF = Arrays.copyOf(arrayF, i);
				break;
			}
		}

		// RequestParams.put with files declares FileNotFoundException, so the put and the post sit
		// in a try whose errors are only printed.
		try
		{
			params.setForceMultipartEntityContentType(true);
			// All files found go together under the single field "uploadFile".
			params.put("uploadFile", arrayF);
			HttpUtil.post(sUrl, params, responseHandler);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	public static void uploadall(List<String> listPath, String sUrl,RequestParams params, AsyncHttpResponseHandler responseHandler)
	{
		if (listPath == null || TextUtils.isEmpty(sUrl))
			return;
		File[] arrayF = new File[listPath.size()];
		// Same truncation at the first missing file as in upload.
		for (int i = 0; i < listPath.size(); i++)
		{
			File f = new File(listPath.get(i));
			if (f.exists())
			{
				arrayF[i] = f;
			}
			else
			{
				arrayF = Arrays.copyOf(arrayF, i);
				break;
			}
		}

		try
		{
			// This variant adds to the caller's RequestParams; a null params fails here inside the
			// try, is printed, and no request is sent.
			params.setForceMultipartEntityContentType(true);
			if (arrayF!= null && arrayF.length>0) {
				// Each file gets its own numbered field, "uploadFile0", "uploadFile1" and so on,
				// for the files found before any missing one.
				for (int i = 0; i < arrayF.length; i++) {
					params.put("uploadFile"+i, arrayF[i]);
				}
			}
			// The request is sent even when no file was found, carrying only the caller's params.
			HttpUtil.postNotJson(sUrl, params, responseHandler);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void uploadFile(String localPath, String sUrl, AsyncHttpResponseHandler responseHandler)
	{
		if (localPath == null || TextUtils.isEmpty(sUrl))
			return;

		RequestParams params = new RequestParams();
		File f = new File(localPath);
		// A missing file returns silently, with no request and no callback.
		if (f.exists())
		{
			try
			{
				params.setForceMultipartEntityContentType(true);
				params.put("body", f);
				HttpUtil.post(sUrl, params, responseHandler);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void uploadFile(List<String> listPath, String sUrl, AsyncHttpResponseHandler responseHandler)
	{
		if (listPath == null || TextUtils.isEmpty(sUrl))
			return;

		RequestParams params = new RequestParams();
		File[] arrayF = new File[listPath.size()];
		for (int i = 0; i < listPath.size(); i++)
		{
			File f = new File(listPath.get(i));
			if (f.exists())
			{
				arrayF[i] = f;
			}
			else
			{
				arrayF = Arrays.copyOf(arrayF, i);
				break;
			}
		}

		try
		{
			params.setForceMultipartEntityContentType(true);
			// The files go under the single field "files" and are posted with postNotJson rather
			// than post.
			params.put("files", arrayF);
			HttpUtil.postNotJson(sUrl, params, responseHandler);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
