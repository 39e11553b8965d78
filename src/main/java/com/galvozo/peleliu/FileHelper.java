/*
 * Wraps an Android Context's private file area: it checks whether a file opens, deletes a file
 * only when that check passes, and renames a file after removing any file already holding the new
 * name. deleteIfExists relies on fileExists.
 */
package com.galvozo.peleliu;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class 
FileHelper
{
	public 
	boolean 
	fileExists(Context context, String filename)
	{
		boolean res = false;
		// Names of five characters or fewer are reported absent without touching storage; for
		// example, "a.txt" (length 5) returns false.
		if (filename == null || filename.length() <= 5) return res;
		FileInputStream inputStream = null;
		try
		{  
		    inputStream = context.openFileInput(filename);  
		    res = true;
		}
		catch (IOException e) { }
		finally                  
		{
			if (null != inputStream) 
			{
				try {
					inputStream.close();
					res = true;
				} catch (IOException e1) { res = false; }
			}
		}
		return res;
	}
	
	public
	void
	deleteIfExists(Context context, String filename)
	{
		if (fileExists(context, filename))
		{
			context.deleteFile(filename);
		}
	}
	
	public
	void
	renameFile(Context context, String oldFilename, String newFilename)
	{
		File afile = context.getFileStreamPath(oldFilename);
		File tfile = new File(afile.getParent(), newFilename);
		// The target sits in the same directory as the source, so deleteFile clears that exact
		// file before the rename.
		if(tfile.exists())
		{
			context.deleteFile(newFilename);
		}
		afile.renameTo(tfile);
	}
}
