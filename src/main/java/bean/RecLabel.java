package bean;

/** One label of the personalised-labels reply: its id and the name shown. */
public class RecLabel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
