package callback;

/** Told when a news list has loaded: how many items, and the kind of load (1 first, 2 change, 3 more, 5 refresh). */
public interface ActionListener {
    void onDataLoaded(int count, int requestType);
}
