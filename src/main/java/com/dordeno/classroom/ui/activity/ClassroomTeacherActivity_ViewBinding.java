/*
 * Copies the view with id class_room_view from the source view into the activity's mClassroomView
 * field when constructed, failing if that view is missing or is not a TeacherClassroomView. Unbind
 * clears the field once; a second call throws IllegalStateException because the stored target is
 * already null.
 */
package com.dordeno.classroom.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordeno.classroom.R;
import com.dordeno.classroom.customview.TeacherClassroomView;

public class ClassroomTeacherActivity_ViewBinding implements Unbinder {
	private ClassroomTeacherActivity target;

	public ClassroomTeacherActivity_ViewBinding(ClassroomTeacherActivity target, View source) {
		this.target = target;

		target.mClassroomView = Utils.findRequiredViewAsType(source, R.id.class_room_view, "field 'mClassroomView'", TeacherClassroomView.class);
	}

	@Override
	public void unbind() {
		ClassroomTeacherActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mClassroomView = null;
	}
}
