import com.appodeal.test.R;

// Reads resource ids the way the app's code does and prints them in hex.
// Run after the build: java -cp target/classes examples/ResourceIds.java
public class ResourceIds {

    public static void main(String[] args) {
        print("R.layout.activity_main", R.layout.activity_main);
        print("R.string.app_name", R.string.app_name);
        print("R.id.MainL", R.id.MainL);
        print("R.styleable.RecyclerView[R.styleable.RecyclerView_spanCount]",
                R.styleable.RecyclerView[R.styleable.RecyclerView_spanCount]);
    }

    private static void print(String name, int id) {
        System.out.printf("%s = 0x%08x%n", name, id);
    }
}
