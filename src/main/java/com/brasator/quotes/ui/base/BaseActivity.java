/*
 * Abstract activity contract: subclasses supply their running async tasks and set themselves up
 * from the launch intent's extras.
 */
package com.brasator.quotes.ui.base;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
	public abstract List<AsyncTask> getAsyncTasks();

	public abstract void initFromExtras(Bundle extras);

}
