/*
 * Posts a ready-made click-count payload in the background and ignores the reply.
 */
package unnamed;

public class ReportThread extends Thread {

	private String content;
	
	public ReportThread(String content) {
		this.content = content;
	}
	
	@Override
	public void run() {
		HttpHelper api = HttpHelper.getInstance();
		api.post(ApiPaths.newsClickCountUrl, content);
	}
}
