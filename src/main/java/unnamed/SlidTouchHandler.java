/*
 * Drives a horizontal swipe on a MySlidView: gesture callbacks decide per gesture whether a drag
 * is horizontal and scroll the view, clamped to [-width, 0], and handleTouch snaps it open or
 * closed when the gesture ends. Animations run on the shared Scroller by reposting this Runnable
 * every 16 ms. isOpen and shouldFinish record the last target; a finished close with shouldFinish
 * set ends the host activity.
 */
package unnamed;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.enterprise.activity.MMapActivity;
import com.enterprise.view.MySlidView;

/**
 * 触摸动画
 */
public class SlidTouchHandler implements GestureDetector.OnGestureListener,Runnable{
	
	private int lastScrollX;
	/**
	 * Null until the first scroll of a gesture fixes the direction; it stays fixed until onDown or
	 * handleTouch clears it.
	 */
	private Boolean horizontal;
	final MySlidView view;
	private final Scroller scroller;
	private boolean shouldFinish;
	private boolean isOpen;

	public SlidTouchHandler(MySlidView view,Scroller scroller){
		this.view=view;
		this.horizontal=null;
	    this.lastScrollX=0;
	    this.shouldFinish=false;
	    this.isOpen=true;
	    this.scroller=scroller;
	}
	
	
	
	@Override
	public boolean onDown(MotionEvent e) {
		horizontal=null;
		stopScroll();
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// The first scroll event decides: distanceX 5 with distanceY 12 marks the gesture
		// vertical, so later events leave the view alone.
		if(horizontal==null){
			if(Math.abs(distanceX)<Math.abs(distanceY)){
				horizontal=false;
				return horizontal;
			}
			horizontal=true;
			scrollContent((int)distanceX);
		}else if(horizontal){
			scrollContent((int)distanceX);
		}
		return horizontal;
	}

	
	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}


	public void stopScroll() {
		if(!scroller.isFinished()){
			scroller.forceFinished(true);
		}
	}
	
	public void restore() {
		if (isOpen) {
			open(0);
		} else {
			close(0);
		}
	}

	public void close(int duration) {
		isOpen=false;
		// An unmeasured view skips the animation, but isOpen is still updated so a later restore
		// uses it.
		if (view.getMeasuredWidth() != 0 && view.getMeasuredHeight() != 0) {
			int scrollX=view.getScrollX();
			// Scroller travel of plus one width lowers the view's scroll X by one width.
			animateScroll(scrollX, scrollX+getScrollRange(), duration);
		}
	}



	private int getScrollRange() {
		return view.getWidth();
	}



	public boolean handleTouch(MotionEvent event) {
		  if(isHorizontalScroll()){
			  horizontal=null;
			  snapToEdge();
			  return true;
		  }
		  return false;
	}
	
	
	private void snapToEdge(){
		// With width 1080 the threshold is -540: scrollX -600 closes and marks the activity to
		// finish, -300 opens.
		if(view.getScrollX()>-getScrollRange()/2){
			shouldFinish=false;
			open(MySlidView.getDuration(view));
		}else{
			shouldFinish=true;
			close(MySlidView.getDuration(view));
		}
	}
	
	private void animateScroll(int start,int move,int duration){
		stopScroll();
		// The view is scrolled by the negative of the scroller's travel; open passes move equal to
		// scrollX, so -300 scrolls back by 300 to 0.
		if(move==0){
			return;
		}
		if(duration<=0){
			view.scrollBy(-move, 0);
		}else{
			scroller.startScroll(start, 0, move, 0, duration);
			lastScrollX=start;
			view.postDelayed(this, 16);
		}
	}
	
	public void open(int duration){
		isOpen=true;
		if (view.getMeasuredWidth() != 0 && view.getMeasuredHeight() != 0) {
			int scrollX=view.getScrollX();
			animateScroll(scrollX,scrollX, duration);
		}
	}


	
	public boolean isHorizontalScroll(){
		return horizontal!=null && horizontal;
	}
	
	public boolean isAtStart() {
		int scrollX;
		if (!scroller.isFinished()) {
			scrollX=scroller.getFinalX();
		}else{
			scrollX=view.getScrollX();
		}
		return scrollX==0;
	}
	
	
	/**
	 *  scroller.computeScrollOffset()方法
	 */
	@Override
	public void run() {
		// The last stepping frame still reposts, so this branch runs once after the animation ends
		// and performs any pending finish.
		if(scroller.isFinished()){
			if(shouldFinish){
				if(MySlidView.getHostContext(view) instanceof MMapActivity){
					((MMapActivity)MySlidView.getHostContext(view)).exit();
				}else{
					((Activity)MySlidView.getHostContext(view)).finish();
				}
				((Activity)MySlidView.getHostContext(view)).overridePendingTransition(0, 2130968578);
			}
			return;
		}
		boolean more=scroller.computeScrollOffset();
		int newScrollX=scroller.getCurrX();
		// Only the change since the previous frame is applied, because scrollBy is relative.
		int scrollXBy=lastScrollX-newScrollX;
		if(scrollXBy!=0){
			view.scrollBy(scrollXBy, 0);
			lastScrollX=newScrollX;
		}
		if(more){
			view.postDelayed(this, 16);
		}
	}
	
	private void scrollContent(int distanceX) {
		   int delta = distanceX;
		   int scrollX = view.getScrollX();
	        // Clamping keeps scroll X within [-width, 0]: width 1080, scrollX -1000 and distanceX
	        // -200 give delta -80.
	        if (distanceX < 0) {
	            int leftBound = -getScrollRange();
	            if (delta + scrollX < leftBound) {
	                 delta = leftBound - scrollX;
	            }
	         } else {
	            if (scrollX == 0) {
	                return;
	            }
	            if (delta + scrollX > 0) {
	                 delta = -scrollX;    
	            }
	         }
	          view.scrollBy(delta, 0);
	}
}
