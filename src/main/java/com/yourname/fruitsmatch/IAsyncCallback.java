/*
 * Pairs a unit of work, workToDo, with a follow-up step, onComplete, for a loader to run.
 */
package com.yourname.fruitsmatch;

public interface IAsyncCallback {
	
	public void workToDo();
	public void onComplete();

}
