/*
 * Counts down on the main thread. start subscribes to a range of ticks built from the Builder's
 * settings and maps each tick to the number of ticks left. The optional callbacks receive each
 * count, an error, or completion. The one Disposable field is the subscription that stop cancels,
 * and start calls stop first, so at most one countdown per timer runs at a time.
 */
package welnoren.com.commentlib.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 倒计时：initialDelay 后每 period 发一次剩余次数（take, take-1 … 1），发完 take 次后 onComplete。
 * 全部回调在主线程。
 */
public class Rx2Timer {

    private final Builder builder;
    private Disposable disposable;

    private Rx2Timer(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void start() {
        // Without this, calling start twice would leave the earlier sequence emitting alongside
        // the new one.
        stop();
        final int take = builder.take;
        // intervalRange emits 0 up to take-1, and the map turns these into take down to 1; with
        // take 3 the callbacks see 3, 2, 1 and then completion.
        disposable = Observable.intervalRange(0, take, builder.initialDelay, builder.period, builder.unit, AndroidSchedulers.mainThread())
                .map(i -> take - i)
                .subscribe(count -> {
                    // Each callback is optional, and an unset one is simply skipped.
                    if (builder.onEmit != null) builder.onEmit.accept(count);
                }, e -> {
                    if (builder.onError != null) builder.onError.accept(e);
                }, () -> {
                    if (builder.onComplete != null) builder.onComplete.run();
                });
    }

    public void stop() {
        // The isDisposed check makes stop harmless after completion, after an earlier stop, or
        // before any start.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static class Builder {
        private long initialDelay;
        /**
         * With the defaults of no initial delay, a period of 1 and seconds as the unit, one count
         * arrives every second from the start.
         */
        private long period = 1;
        private int take;
        private TimeUnit unit = TimeUnit.SECONDS;
        private Consumer<Long> onEmit;
        private Consumer<Throwable> onError;
        private Action onComplete;

        public Builder initialDelay(long initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public Builder period(long period) {
            this.period = period;
            return this;
        }

        public Builder take(int take) {
            this.take = take;
            return this;
        }

        public Builder unit(TimeUnit unit) {
            this.unit = unit;
            return this;
        }

        public Builder onEmit(Consumer<Long> onEmit) {
            this.onEmit = onEmit;
            return this;
        }

        public Builder onError(Consumer<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        public Builder onComplete(Action onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public Rx2Timer build() {
            return new Rx2Timer(this);
        }
    }
}
