// 替身（stand-in）：AppCompat 的输入框在这里取不到，
// 这里只是一个带 (Context, AttributeSet) 构造函数的普通 EditText，供 CustomEditText 继承。
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A plain EditText with no AppCompat tinting, unlike the library class.
 */
public class AppCompatEditText extends EditText {

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
