// Stand-in for OkServer 2.x (com.lzy.okserver), not served: holds the executor downloads run on; its core size is
// how many run at once.
package com.lzy.okserver.task;

public class DownloadThreadPool {
    private static final int DEFAULT_CORE_POOL_SIZE = 3;
    private final XExecutor executor = new XExecutor(DEFAULT_CORE_POOL_SIZE);

    public XExecutor getExecutor() {
        return executor;
    }

    public void setCorePoolSize(int corePoolSize) {
        if (corePoolSize <= 0) {
            corePoolSize = 1;
        }
        if (corePoolSize > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(corePoolSize);
            executor.setCorePoolSize(corePoolSize);
        } else {
            executor.setCorePoolSize(corePoolSize);
            executor.setMaximumPoolSize(corePoolSize);
        }
    }
}
