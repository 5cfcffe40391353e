package cf;

public abstract class b_2 {

    public static b_2 a() {
        return yf.a_2.j(mf.a_2.a);
    }


    public static b_2 c(Throwable error) {
        jf.b_2.d(error, "error is null");
        return yf.a_2.j(new mf.b_2(error));
    }

}
