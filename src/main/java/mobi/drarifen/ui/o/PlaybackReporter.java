package mobi.drarifen.ui.o;

/** Events: 13 ready, 12 error, 7 watched to 90%. */
public interface PlaybackReporter {

    void report(int event);

    void report(int event, String message);
}
