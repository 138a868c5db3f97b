package news.function;

/** A function from one value to another, as the news SDK's list helpers apply it. */
public interface Transformer<X, Y> {
    Y apply(X input);
}
