package com.welberia.daam.util;

public class Timer {

	private long mis, sec, min; // milliseconds, seconds, minutes
	
	public Timer() {
		mis = sec = min = 0;
	}
		
	/*
	*	Updates the time
	*	@param elapsed Elapsed time
	*/
	
	public void update(long elapsed) {
		mis += elapsed;
		if(mis >= 1000) {
			sec += mis / 1000;
			mis %= 1000;
		}
		if(sec >= 60) {
			min += sec / 60;
			sec %= 60;
		}
	}
	
	// Override the String method to print format [mm:ss:ms]
	public String toString() {
		String m, s, ms;
		// Minutes have no upper bound, so 100 or more prints three digits. For example, 5 min, 7
		// sec, 42 ms prints "05:07:042".
		m = (min < 10) ? "0" + min : String.valueOf(min);
		s = (sec < 10) ? "0" + sec : String.valueOf(sec);
			
		if(mis < 10)
			ms = "00" + mis;
		else if(mis < 100)
			ms = "0" + mis;
		else
			ms = String.valueOf(mis);
		
		return m + ":" + s + ":" + ms;
	}
}
