package unnamed;

import java.util.concurrent.Callable;

// Callable base of AsyncLoader's work: holds the params given to execute().
abstract class BaseTask implements Callable {
	Object[] params;
}
