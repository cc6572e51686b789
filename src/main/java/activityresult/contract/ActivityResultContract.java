package activityresult.contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Contract for an Activity Result.
 *
 * <p>It describes the generic flow of calling an external Activity:
 * <ol>
 *     <li>Accept an input from the caller</li>
 *     <li>Create an Intent representing your contract</li>
 *     <li>Process the result Intent</li>
 * </ol>
 *
 * @param <I> type of the input necessary to launch your Activity
 * @param <O> type of the output parsed from the Activity's result
 */
public abstract class ActivityResultContract<I, O> {
    /**
     * Create an intent representing the activity result contract.
     *
     * @param context context
     * @param input input specific to your ActivityResult contract
     * @return Intent that starts the activity
     */
    public abstract Intent createIntent(Context context, I input);

    /**
     * Process the output of your ActivityResult contract.
     *
     * @param resultCode result code returned by the Activity
     * @param intent the result intent returned by the Activity
     * @return parsed output that the Activity returned
     */
    public abstract O parseResult(int resultCode, Intent intent);

    /**
     * If your ActivityResultContract can deliver results without having to launch an Activity,
     * override this function and return the result in a SynchronousResult wrapper.
     *
     * @param context context
     * @param input input specific to your ActivityResult contract
     * @return SynchronousResult holding the result, or null if the Activity has to be launched
     */
    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The default offers no shortcut, so callers must always launch the Activity built by
        // createIntent.
        return null;
    }

    /**
     * An object wrapper for the synchronous result returned by
     * ActivityResultContract.getSynchronousResult.
     *
     * @param <T> type of the wrapped result
     */
    public static final class SynchronousResult<T> {
        /**
         * Set once in the constructor and final, so the wrapped value never changes; a null passed
         * in is kept as null.
         */
        private final T value;
        public SynchronousResult(T value) {
            this.value = value;
        }
        /**
         * Returns exactly what the constructor received, with no copy.
         */
        public final T getValue() {
            return value;
        }
    }
}
