package utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import co.il.ixreto.jia.R;

import com.bigapp.utilities.InputValidation;

/**
 * Marks an id field with the error background while its text is not a valid ID number.
 */
public class TextValidation implements TextWatcher {
	private EditText field;

	public TextValidation(EditText field) {
		this.field = field;
	}

	@Override
	public void afterTextChanged(Editable s) {
		field.setBackgroundResource(InputValidation.IdValidation(s.toString()) ? R.drawable.rect_text_edit : R.drawable.rect_text_edit_error);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int before, int count, int after) {
	}
}
