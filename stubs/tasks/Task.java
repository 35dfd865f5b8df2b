// Stand-in for the task of Google Play's in-app update client (the Play Store is not on
// these machines): the result is there at once and is handed to each success listener.
package tasks;

import java.util.function.Consumer;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Consumer<? super T> listener) {
        listener.accept(this.result);
        return this;
    }
}
