/*
 * Base for a restartable worker that runs loop on a fresh Thread. Subclasses poll the running flag
 * to end their loops. start stops any earlier thread before creating a new one. run clears the
 * flag and the thread reference once loop returns or throws.
 */
package draw.stroke;

public abstract class LoopThread implements Runnable {

    public Thread thread;
    public boolean running = false;

    public abstract void loop() throws Exception;

    public void requestStop() {
        running = false;
        stopThread();
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        stopThread();
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    public void stopThread() {
        try {
            if (thread != null) {
                thread.stop();
            }
        } catch (Exception e) {}
        thread = null;
    }

    @Override
    public void run() {
        try {
            loop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        running = false;
        thread = null;
    }

}
