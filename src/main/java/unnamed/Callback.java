package unnamed;

/**
 * 回调接口
 */
public interface Callback {
	/**
	 * 回调，执行任务
	 */
	public void execute();

}
