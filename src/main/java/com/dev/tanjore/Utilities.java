package com.dev.tanjore;

public class Utilities {
	  
	/**
	 * Function to convert milliseconds time to Timer Format
	 * Hours:Minutes:Seconds
	 * */
	public String milliSecondsToTimer(long milliseconds){
		String finalTimerString = "";
		String secondsString = "";

		// Convert total duration into time
		   int hours = (int)( milliseconds / (1000*60*60));
		   // Example: 3,725,000 ms gives hours 1, minutes 2, seconds 5, which formats as "1:2:05".
		   // Minutes are never zero-padded.
		   int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
		   int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
		// Add hours if there
		if(hours > 0){
			finalTimerString = hours + ":";
		}

		// Prepending 0 to seconds if it is one digit
		if(seconds < 10){ 
			secondsString = "0" + seconds;
		}else{
			secondsString = "" + seconds;}

		finalTimerString = finalTimerString + minutes + ":" + secondsString;

		// return timer string
		return finalTimerString;
	}

	/**
	 * Function to get Progress percentage
	 * @param currentDuration
	 * @param totalDuration
	 * */
	public int getProgressPercentage(long currentDuration, long totalDuration){
		Double percentage = (double) 0;

		// Both values are truncated to whole seconds. If totalSeconds is 0, 0/0 gives NaN, which
		// becomes 0, and a positive value over 0 gives Infinity, which becomes Integer.MAX_VALUE.
		// Example: 45,500 of 180,000 ms gives 45/180, which is 25.
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);

		// calculating percentage
		percentage =(((double)currentSeconds)/totalSeconds)*100;

		// return percentage
		return percentage.intValue();
	}

	/**
	 * Function to change progress to timer
	 * @param progress -
	 * @param totalDuration
	 * returns current duration in milliseconds
	 * */
	public int progressToTimer(int progress, int totalDuration) {
		int currentDuration = 0;
		// The duration is truncated to whole seconds before scaling. Example: progress 50 and
		// total 181,500 ms give 181 s × 0.5 = 90.5, truncated to 90, returned as 90000.
		currentDuration = (int) ((((double)progress) / 100) * (totalDuration/1000));

		// return current duration in milliseconds
		return currentDuration * 1000;
	}
}
