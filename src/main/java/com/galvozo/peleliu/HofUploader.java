/*
 * Uploads locally stored hall-of-fame entries on a background thread. When online it loads hof.txt
 * into parallel arrays indexed by entry slot, sends one HTTP request for each entry with a
 * positive score that is not yet marked uploaded, and marks it uploaded when the reply contains
 * ok. If at least one upload succeeded, it deletes hof.txt and writes it again from the arrays,
 * keeping only entries that pass the thresholds in saveHallOfFame. loadHallOfFame must run before
 * the upload loop, because the loop reads only what it parsed.
 */
package com.galvozo.peleliu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;

class 
HofUploader
	extends AsyncTask<Context, Void, Void> 
{
	/**
	 * Same check as in AlertChecker: true only for an available, connected active network; any
	 * exception gives false.
	 */
	private boolean isOnline(Context context) 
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
			  	      connectivityManager.getActiveNetworkInfo().isConnected())
			    {
			        result = true;
			    }
			}
		}
		catch (Exception e) { }
	    return result;
	}
	
	/**
	 * Holds the raw line being read; loadHallOfFame uses it only as a loop variable.
	 */
	private String lastLine;
	private final int maxEntries = 500;
	/**
	 * Lower bound on dates[n] for an entry to be written back to hof.txt.
	 */
	private final int minDate = 1559;
	private int[] scores = new int[maxEntries];
	private int[] points = new int[maxEntries];
	private int[] times = new int[maxEntries];
	private int[] ranks = new int[maxEntries];
	private int[] uploaded = new int[maxEntries];
	private int[] dates = new int[maxEntries];
	private int[] stats = new int[maxEntries];
	private int[] flags = new int[maxEntries];
	private String[] names = new String[maxEntries];
	private String[] comments = new String[maxEntries];
	/**
	 * Marks slots filled from a file line, whether or not the line parsed as a 1003 record.
	 */
	private boolean[] occupied = new boolean[maxEntries];
	private FileHelper fileHelper = new FileHelper();
	/**
	 * Set by any successful upload; only then is hof.txt rewritten.
	 */
	private boolean changed = false;
	
	/**
	 * Defaults make empty slots harmless: score 0 is never uploaded and points 0 fail the save
	 * filter.
	 */
	public
	HofUploader()
	{
		for (int n = 0; n < maxEntries; ++n) 
		{
			scores[n] = 0;
			points[n] = 0;
			times[n] = 0;
			ranks[n] = 0;
			uploaded[n] = 0;
			dates[n] = 0;
			stats[n] = 0;
			flags[n] = 0;
			names[n] = "---";
			comments[n] = "---";
			occupied[n] = false;
		}
	}
	
	/**
	 * First stores each raw line in comments[] and then parses 1003 records in place. Each numeric
	 * field is read between pipes, and the last field overwrites the raw line with the comment
	 * text.
	 */
	private
	void 
	loadHallOfFame(Context context)
	{
		int count = 0;
		FileInputStream inputStream = null;
		try
		{  
		     inputStream = context.openFileInput("hof.txt");  
		     if (inputStream != null)  
		     {  
		           InputStreamReader inputReader = new InputStreamReader(inputStream);  
		           BufferedReader buffReader = 
		        		   new BufferedReader(inputReader, 1024 * 120);
		            while (null != (lastLine = buffReader.readLine()))
		            {
		            	comments[count] = lastLine;
		            	occupied[count] = true;
		            	// count stops at maxEntries - 1, so any further lines overwrite the last
		            	// slot, and the parse loop below, bounded by count, covers at most 499
		            	// slots.
		            	if (count < (maxEntries - 1)) ++count;
		            }
		     }  
		}
		catch (IOException e) { } 
		finally                  
		{
			if (null != inputStream) 
			{
				try {
					inputStream.close();
				} catch (IOException e) {  }
			}
		}
		// record type and position carry over to the next line when a line has no type field
		int pos = 0, sta = -1, code = -1;
		for (int n = 0; n < count; ++n) 
		{
			if (occupied[n])
			{
				// Every line starts with a pipe, so sta is normally 1 and the type field runs to
				// the next pipe: for |1003|50|200|... code becomes 1003.
				sta = comments[n].indexOf("|", 0) + 1;
				if (sta < comments[n].length())
				{
					pos = comments[n].indexOf("|", sta);
					code = Integer.parseInt(comments[n].substring(sta, pos));
				}
				// Lines of any other type stay occupied but keep default fields, so they are
				// neither uploaded nor written back.
				if (code == 1003)
				{
					sta = ++pos;
					pos = comments[n].indexOf("|", sta);
					// The pos > 0 guard skips a field when no closing pipe follows it.
					if (pos > 0) { scores[n] = 
							Integer.parseInt(comments[n].substring(sta, pos)); }
					sta = ++pos;
					pos = comments[n].indexOf("|", sta);
					if (pos > 0) { points[n] = 
							Integer.parseInt(comments[n].substring(sta, pos)); }
					sta = ++pos;
					pos = comments[n].indexOf("|", sta);
					if (pos > 0) { times[n] = 
							Integer.parseInt(comments[n].substring(sta, pos)); }
					// Skips the constant 0 field that saveHallOfFame writes after times.
					++pos;
					pos = comments[n].indexOf("|", pos);
					sta = ++pos;
					pos = comments[n].indexOf("|", sta);
					if (pos > 0) { ranks[n] = 
							Integer.parseInt(comments[n].substring(sta, pos)); }
					sta = ++pos;
					pos = comments[n].indexOf("|", sta);
					if (pos > 0) { uploaded[n] = 
							Integer.parseInt(comments[n].substring(sta, pos)); }
					sta = ++pos;
					pos = comments[n].indexOf("|", sta);
					if (pos > 0) { dates[n] = 
							Integer.parseInt(comments[n].substring(sta, pos)); }
					sta = ++pos;
					pos = comments[n].indexOf("|", sta);
					if (pos > 0) { stats[n] = 
							Integer.parseInt(comments[n].substring(sta, pos)); }
					sta = ++pos;
					pos = comments[n].indexOf("|", sta);
					if (pos > 0) { flags[n] = 
							Integer.parseInt(comments[n].substring(sta, pos)); }
					// Skips the constant 1 field that comes before the name.
					++pos;
					pos = comments[n].indexOf("|", pos);
					sta = ++pos;
					pos = comments[n].indexOf("|", sta);
					if (pos > 0) { names[n] = 
							comments[n].substring(sta, pos); }
					sta = ++pos;
					pos = comments[n].indexOf("|", sta);
					if (pos > 0) { comments[n] = 
							comments[n].substring(sta, pos); }
				}
			}
		}
	}
	
	/**
	 * Writes one line per slot in the form
	 * |1003|score|points|times|0|ranks|uploaded|dates|stats|flags|1|name|comment|, the same layout
	 * loadHallOfFame parses. MODE_PRIVATE replaces the whole file, so any slot that fails the
	 * filter is dropped for good.
	 */
	private
	void 
	saveHallOfFame(Context context)
	{
		OutputStreamWriter outputStream = null;
		try
		{
			outputStream = 
				new OutputStreamWriter(context.
					openFileOutput("hof.txt", Context.MODE_PRIVATE));
			StringBuilder writeString = new StringBuilder();
			for (int n = 0; n < maxEntries; ++n) 
			{
				// For example points 100, score 10 and dates equal to minDate are kept; points 99
				// or score 9 are dropped, even if that entry has not been uploaded.
				if (points[n] > 99 && scores[n] > 9 && dates[n] >= minDate)
				{
					// Raises short times to 10 in the array as well as in the file.
					if (times[n] < 10) { times[n] = 10; }
					writeString.append(
							"|1003|" + scores[n] + "|" + 
							points[n] + "|" + times[n] + "|" + 
							"0|" + ranks[n] + "|" + uploaded[n] + "|" + 
							dates[n] + "|" + stats[n] + "|" + flags[n] + "|" + 
							"1|" + names[n] + "|" + comments[n] + "|\n");
				}
			}
			outputStream.write(writeString.toString());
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
	
	/**
	 * Swaps each character by a fixed table: digit d becomes 9 - d, a lowercase letter becomes the
	 * uppercase letter at the mirrored alphabet position and the reverse for uppercase, and any
	 * other character passes through. For example "a1B" becomes "Z8y", and applying it twice
	 * returns the input.
	 */
	String encodeKey(String str)
	{
		StringBuilder stringBuilder = new StringBuilder();
	    for (int n = 0; n < str.length(); ++n) 
	    {
	        String x = str.substring(n, n + 1);
	        switch (x)
	        {
	        case "0" : stringBuilder.append("9"); break;
	        case "1" : stringBuilder.append("8"); break;
	        case "2" : stringBuilder.append("7"); break;
	        case "3" : stringBuilder.append("6"); break;
	        case "4" : stringBuilder.append("5"); break;
	        case "5" : stringBuilder.append("4"); break;
	        case "6" : stringBuilder.append("3"); break;
	        case "7" : stringBuilder.append("2"); break;
	        case "8" : stringBuilder.append("1"); break;
	        case "9" : stringBuilder.append("0"); break;
	        case "a" : stringBuilder.append("Z"); break;
	        case "b" : stringBuilder.append("Y"); break;
	        case "c" : stringBuilder.append("X"); break;
	        case "d" : stringBuilder.append("W"); break;
	        case "e" : stringBuilder.append("V"); break;
	        case "f" : stringBuilder.append("U"); break;
	        case "g" : stringBuilder.append("T"); break;
	        case "h" : stringBuilder.append("S"); break;
	        case "i" : stringBuilder.append("R"); break;
	        case "j" : stringBuilder.append("Q"); break;
	        case "k" : stringBuilder.append("P"); break;
	        case "l" : stringBuilder.append("O"); break;
	        case "m" : stringBuilder.append("N"); break;
	        case "n" : stringBuilder.append("M"); break;
	        case "o" : stringBuilder.append("L"); break;
	        case "p" : stringBuilder.append("K"); break;
	        case "q" : stringBuilder.append("J"); break;
	        case "r" : stringBuilder.append("I"); break;
	        case "s" : stringBuilder.append("H"); break;
	        case "t" : stringBuilder.append("G"); break;
	        case "u" : stringBuilder.append("F"); break;
	        case "v" : stringBuilder.append("E"); break;
	        case "w" : stringBuilder.append("D"); break;
	        case "x" : stringBuilder.append("C"); break;
	        case "y" : stringBuilder.append("B"); break;
	        case "z" : stringBuilder.append("A"); break;
	        case "A" : stringBuilder.append("z"); break;
	        case "B" : stringBuilder.append("y"); break;
	        case "C" : stringBuilder.append("x"); break;
	        case "D" : stringBuilder.append("w"); break;
	        case "E" : stringBuilder.append("v"); break;
	        case "F" : stringBuilder.append("u"); break;
	        case "G" : stringBuilder.append("t"); break;
	        case "H" : stringBuilder.append("s"); break;
	        case "I" : stringBuilder.append("r"); break;
	        case "J" : stringBuilder.append("q"); break;
	        case "K" : stringBuilder.append("p"); break;
	        case "L" : stringBuilder.append("o"); break;
	        case "M" : stringBuilder.append("n"); break;
	        case "N" : stringBuilder.append("m"); break;
	        case "O" : stringBuilder.append("l"); break;
	        case "P" : stringBuilder.append("k"); break;
	        case "Q" : stringBuilder.append("j"); break;
	        case "R" : stringBuilder.append("i"); break;
	        case "S" : stringBuilder.append("h"); break;
	        case "T" : stringBuilder.append("g"); break;
	        case "U" : stringBuilder.append("f"); break;
	        case "V" : stringBuilder.append("e"); break;
	        case "W" : stringBuilder.append("d"); break;
	        case "X" : stringBuilder.append("c"); break;
	        case "Y" : stringBuilder.append("b"); break;
	        case "Z" : stringBuilder.append("a"); break;
	        default : stringBuilder.append(x); break;
	        }	        
	    }
	    return stringBuilder.toString();
	}
	
	/**
	 * Left-pads with zeros to ten characters, e.g. 42 gives 0000000042; longer values are returned
	 * unchanged, never cut.
	 */
	String padToTenDigits(long number)
	{
		String res = number + "";
		for (int n = 0; n < 10; ++n) 
		{
			res = res.length() < 10 ? "0" + res : res;
		}
		return res;
	}
	
	/**
	 * Each eligible entry gets its own request, so one failure does not stop the others.
	 */
	protected 
	Void 
	uploadScores(Context... params) 
	{
		if (!isOnline(params[0])) return null;
		loadHallOfFame(params[0]);
		for (int n = 0; n < maxEntries; ++n) 
		{
			// Any positive score qualifies here, so entries with scores 1 to 9 can be uploaded and
			// then dropped by the save filter.
			if (scores[n] > 0 && uploaded[n] == 0)
			{
				try
				{	
					// The URL-encoded comment is then passed through encodeKey with the rest, so
					// letters and digits inside %XX escapes are swapped too.
					String comment = URLEncoder.encode(comments[n], "utf-8");
					// The first block is derived from points and score: points 150 and score 20
					// give (170 % 101 + 1) * 1000 + 70 = 70070, padded to 0000070070.
					URL url = new URL("https://updates.example/HOF/hof_update.php?" + 
							"Encryption=" + encodeKey(
								padToTenDigits(
									((((points[n] + scores[n]) % 101) + 1) * 1000) + 70) + 
								padToTenDigits(points[n]) + 
								padToTenDigits(scores[n]) + 
								padToTenDigits(times[n]) + 
								padToTenDigits(ranks[n]) + 
								padToTenDigits(flags[n]) + 
								padToTenDigits(stats[n]) + 
								padToTenDigits(dates[n]) + 
								padToTenDigits(1234567890L) + 
								names[n] + 
								comment));
					try (BufferedReader reader = new BufferedReader(
							new InputStreamReader(url.openStream()), 1000))
					{
						// A null first line throws here and is caught below, so the entry stays
						// unuploaded and is tried again on a later run.
						if (reader.readLine().contains("ok"))
						{
							uploaded[n] = 1;
							changed = true;
						}
					}
				}
				catch(Exception e) {}
			}
		}
		// When nothing was uploaded, hof.txt is left as it was, so nothing is filtered out of it.
		if (changed) { fileHelper.deleteIfExists(params[0], "hof.txt"); }
		if (changed) { saveHallOfFame(params[0]); }
		return null;
	}
	
	@Override
	protected 
	Void 
	doInBackground(Context... params) 
	{
		return uploadScores(params);
	}
}
