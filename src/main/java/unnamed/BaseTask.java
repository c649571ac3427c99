/*
 * Callable base that carries the arguments AsyncLoader.execute stores before queueing.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * AsyncLoader任务的Callable基类：保存execute()传入的参数
 */
abstract class BaseTask implements Callable {
	Object[] params;
}
