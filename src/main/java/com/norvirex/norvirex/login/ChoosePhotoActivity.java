/*
 * Lets the user pick a profile photo and then moves on to the profile screen. An ImagePicker is
 * created once the views are bound, and the activity forwards every activity result and permission
 * result to it, so the picker receives the camera or gallery outcome after it leaves this screen.
 * The button handlers are wired from the layout: one starts the pick, the other passes the phone
 * number on.
 */
package com.norvirex.norvirex.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.norvirex.R;

import app.media.ImagePicker;
import app.award.listeners.ProfilePhotoSetListener;

/**
 * Opens the camera or gallery, based on the user's action, to select the
 * user's profile photo.
 */

public class ChoosePhotoActivity extends AppCompatActivity {
    @BindView(R.id.imgVProfilePicture)
    public ImageView imgProfilePhoto;
    public ImagePicker imagePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_photo);
        ButterKnife.bind(this);
        // Built here so it exists before any result or permission callback forwards to it.
        imagePicker = new ImagePicker(ChoosePhotoActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker matches the request code itself, so every result is passed through
        // unfiltered.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void btnChoosePhotoFromCameraorGallery(View view) {
        // The listener gets this activity so the picked photo can be applied to this screen.
        imagePicker.choosePhoto(new ProfilePhotoSetListener(this));
    }

    /**
     * Opens the profile screen, passing on the phone number.
     */
    public void btnDoneClick(View view) {
        Intent intent = new Intent(ChoosePhotoActivity.this, ProfileActivity.class);
        // The phone number is copied from the intent that started this screen; if it had none,
        // null is passed on.
        intent.putExtra("phone_no", getIntent().getStringExtra("phone_no"));
        startActivity(intent);
    }
}
