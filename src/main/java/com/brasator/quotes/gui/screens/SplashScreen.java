/*
 * Shows the splash layout for two seconds and then opens MainScreen, finishing itself so that back
 * does not return to it. onCreate posts the delayed Runnable on a Handler, and onDestroy removes
 * it, so a splash closed before the delay never launches the main screen.
 */
package com.brasator.quotes.gui.screens;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.brasator.quotes.R;
import com.brasator.quotes.gui.screens.main.MainScreen;
import com.brasator.quotes.ui.base.FragmentHost;

import java.util.List;

public class SplashScreen extends FragmentHost {

  private Handler handler;

  private Runnable navigateRunnable;

  @Override
  public List<AsyncTask> getAsyncTasks() {
    return null;
  }

  @Override
  public void initFromExtras(final Bundle savedInstanceState) {

  }

  private void navigateToMain() {
    startActivity(new Intent(this, MainScreen.class));
    finish();
  }


  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash_screen);

    handler = new Handler();
    navigateRunnable = () -> navigateToMain();

    // 2000 ms after creation navigateToMain runs, unless onDestroy has removed the runnable first.
    handler.postDelayed(navigateRunnable, 2000);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(handler!=null){
      handler.removeCallbacks(navigateRunnable);
    }
  }
}
