/*
 * Timer task that calls mypaint on its LoadingCanvas each time it runs.
 */
import java.util.TimerTask;

class LoadingAnimation extends TimerTask{
	
	private LoadingCanvas canvas;

	public LoadingAnimation(LoadingCanvas canvas) {
		this.canvas = canvas;
	}
	public void run() {
		canvas.mypaint();
	}

}
