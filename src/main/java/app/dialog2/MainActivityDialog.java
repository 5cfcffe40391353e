package app.dialog2;

import androidx.fragment.app.FragmentActivity;

import com.obralix.weather.ui.main.MainActivity;

public class MainActivityDialog extends BaseDialog{
    public MainActivityDialog(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Does nothing unless the activity is a MainActivity, then moves its startup queue on.
     */
    public final void invokeMainAction(){
        FragmentActivity current = getActivity();
        if(current instanceof MainActivity){
            ((MainActivity)current).checkPermissionDialog();
        }
    }
}
