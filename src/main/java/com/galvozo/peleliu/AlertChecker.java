/*
 * Refreshes a server-provided alert message on a background thread. When the device is online it
 * reads an alert version number, and if it differs from AppState.alertVersion it stores the new
 * version, resets the show count and downloads the alert text. It then rewrites the private file
 * battlexy.txt from the AppState alert fields, so the file matches memory. A network or parse
 * failure ends the task early and leaves the file as it was.
 */
package com.galvozo.peleliu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

class 
AlertChecker
	extends AsyncTask<Context, Void, Void> 
{
	private int latestVersion;
	private final FileHelper fileHelper = new FileHelper();
	
	/**
	 * Returns true only when a ConnectivityManager exists and the active network is both available
	 * and connected; no manager, no active network or any exception gives false.
	 */
	private boolean hasConnection(Context context) 
	{
		boolean result = false;
	    ConnectivityManager connectivityManager = (ConnectivityManager) 
	    		context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (null == connectivityManager) return result;
	    try
	    {
	    	if (null != connectivityManager.getActiveNetworkInfo())
	    	{
			    if (null != connectivityManager.getActiveNetworkInfo() &&
			  	      connectivityManager.getActiveNetworkInfo().isAvailable() &&
			  	      connectivityManager.getActiveNetworkInfo().
			  	    		  isConnected()) { result = true; }
			}
		}
		catch (Exception e) { }
	    return result;
	}
	
	private 
	void 
	writeAlertFile(Context context)
	{
		fileHelper.deleteIfExists(context, "battlexy.txt");
		OutputStreamWriter outputStream = null;
		try
		{
			outputStream = new OutputStreamWriter(
					context.openFileOutput("battlexy.txt", Context.MODE_PRIVATE));
			// Writes one pipe-separated line, and the replace turns an empty field into 0: version
			// 5, show count 0 and empty text give 9920|5|0|0|87|... rather than 9920|5|0||87|...
			outputStream.write(("9920|" + 
						AppState.alertVersion + "|" + AppState.alertShowCount + "|" + AppState.alertText + "|" +
						"87|87|87|87|87|87|87|87|87|87|").replace("||", "|0|"));
		}
		catch (IOException e) {}
		finally
		{
			if (null != outputStream)
			{
				try {
					outputStream.flush();
					outputStream.close();
				} catch (IOException e1) { }				
			}
		}
	}
	
	protected 
	Void 
	fetchAlert(Context... params) 
	{
		// Only the first Context is used; with no connection nothing is fetched or written.
		if (!hasConnection(params[0])) return null;
		try
		{
			URL url = new URL(
				"https://updates.example/versions/" +
				"alert-version.txt");					
			try (BufferedReader reader = new BufferedReader(
								new InputStreamReader(url.openStream()), 6))
			{
				// Only the first line is read; a missing or non-numeric line throws, and the catch
				// below returns without changing AppState or the file.
				latestVersion = Integer.parseInt(reader.readLine());
			}
		}
		catch(Exception e) { return null; }
		if (latestVersion != AppState.alertVersion)
		{
			// AppState changes before the text download, so if that download fails the new version
			// and reset count stay in memory but the file is not rewritten.
			AppState.alertVersion = latestVersion;
			AppState.alertShowCount = 0;
			try
			{
				URL url = new URL(
					"https://updates.example/versions/" +
					"alert-text.txt");		
				try (BufferedReader reader = new BufferedReader(
									new InputStreamReader(url.openStream()), 3000))
				{
					// For an empty response readLine gives null, which writeAlertFile's string
					// concatenation writes out as the text null.
					AppState.alertText = reader.readLine();
				}
			}
			catch(Exception e) { return null; }
		}
		writeAlertFile(params[0]);
		return null;
	}
	
	@Override
	protected 
	Void 
	doInBackground(Context... params) 
	{
		return fetchAlert(params);
	}
}
