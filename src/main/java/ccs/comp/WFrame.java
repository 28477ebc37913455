package ccs.comp;

/** Closeable Frame that does a System exit when all WFrames are 
    closed. 
*/

public class WFrame extends CFrame {
	/** number of frames currently open. if it hits 0 ...
		we will exit the program
	*/
	static int num;

	static {
		num = 0;
	}
	/** create a generic window */
	public WFrame() { super(); }
	
	/** create a generic window with a specific title 
		@param title name of the window 
	*/
	public WFrame(String title) { super(title); }
	
	/** initialize the state of the window 
		- increase the number of frames
	 */
	protected void init() {
		super.init();
		num++;
	}
	
	/** close the window */
	public void exitWindow() {
		super.exitWindow();
		num--;
		if(num==0)
			System.exit(0);
	}
}
