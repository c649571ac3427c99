/*
 * Animates the vertical offset of a HideBottomView's bottom layout toward 0 or minus its measured
 * height as the user drags vertically. onScroll turns the direction of each vertical-dominant step
 * into expanded and calls toggle, which cancels any running animation and starts the Scroller from
 * the layout's current scrollY. run reposts itself with no delay until the scroller finishes,
 * moving the layout step by step.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.enterprise.view.HideBottomView;

public class HideBottomTouchHandler implements GestureDetector.OnGestureListener,Runnable{

		final HideBottomView view;
		private int lastScrollY;
	    private final Scroller scroller;
	    private boolean expanded;

	    public HideBottomTouchHandler(HideBottomView view,Scroller scroller) {
	       this.view = view;
	       expanded=false;
	       lastScrollY=0;
	       this.scroller=scroller;
	    }
	    
	
	    /**
	     * Instant, unanimated move of the back layout up by the bottom layout's measured height.
	     */
	    public void hide() {
			HideBottomView.getBackLayout(view).scrollTo(0, -HideBottomView.getBottomLayout(view).getMeasuredHeight());
		}
	    
	    public void toggle(){
	    	stopScroll();
	    	int start;
	    	int deltaY;
	    	if(expanded){
	    		lastScrollY=HideBottomView.getBottomLayout(view).getScrollY();
	    		start=lastScrollY;
	    		// Example with a height of 120 and scrollY 0: deltaY is -120, so the layout
	    		// animates to -120; the collapse branch returns it to 0.
	    		deltaY=-HideBottomView.getBottomLayout(view).getMeasuredHeight()-lastScrollY;
	    	}else{
	    		lastScrollY=HideBottomView.getBottomLayout(view).getScrollY();
	    		start=lastScrollY;
	    		deltaY=-lastScrollY;
	    	}
	    	
	    	scroller.startScroll(0, start, 0, deltaY,HideBottomView.getMaxOffset(view));
	    	HideBottomView.getBottomLayout(view).post(this);
	    }
	    
	    public void stopScroll(){
	    	if(!scroller.isFinished()){
	    		scroller.forceFinished(true);
	    	}
	    }

		@Override
		public boolean onDown(MotionEvent e) {
			// A touch-down cancels any running animation, so the layout stops where it is.
			stopScroll();
			return  false;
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
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			if(Math.abs(distanceX)>Math.abs(distanceY)){
				
			}else{
				float moveY=e2.getY()-e1.getY();
				// Upward movement (negative moveY) targets minus the height; downward targets 0,
				// and horizontal-dominant steps do nothing.
				if(moveY>0){//下滑
					expanded=false;
				}else{
					expanded=true;
				}
				toggle();
			}
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		
		@Override
		public void run() {
			if(scroller.isFinished()){
				return ;
			}
			boolean more=scroller.computeScrollOffset();
			int newScrollY=scroller.getCurrY();
			int scrollBy=lastScrollY-newScrollY;
			if(scrollBy!=0){
				// Negating the difference gives newScrollY minus lastScrollY, so the layout lands
				// on each scroller Y in turn.
				HideBottomView.getBottomLayout(view).scrollBy(0, -scrollBy);
				lastScrollY=newScrollY;
			}
			if(more){
				HideBottomView.getBottomLayout(view).post(this);
			}
		}
	}
