/*
 * Lets the user pick from their Facebook friend list for a challenge and shows those friends in a
 * grid. onCreate resets the shared static lists, reads the challenge mode, fixture and
 * selected-player extras, wires the click listeners and then calls loadFriends. loadFriends either
 * starts an async Graph friends request, shows a permission dialog, or opens the Facebook session.
 * The request's callback leads to parseFriendsResponse, which fills the static friends list and
 * the grid adapter. Most state is static, and each onCreate overwrites it, so the static views
 * point at the latest instance.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.galvolor.adapters.FriendSelectAdapter;
import com.galvolor.android.R;
import com.galvolor.common.FriendInfo;
import com.galvolor.common.Header;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.common.UserSession;
import com.galvolor.data.FacebookInviteController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectFriendActivity extends Activity {
	
	public static FacebookInviteController dataManager;
	/**
	 * Raw list of FriendInfo entries; onCreate and each loadFriends replace it with a new empty
	 * list before a request.
	 */
	public static ArrayList friends;
	static GridView friendGrid;
	public static ArrayList selectedFriends;
	static ImageView progressImage;
	static FriendSelectAdapter adapter;
	UserSession sessionManager ;
	private static ProgressDrawable progressDrawable;
	public static ArrayList selectedFriendIds;
	public static ArrayList invitedFriends;
	public static ArrayList selectedPlayerNames;
	public static ArrayList selectedPlayerImages;
	public static ArrayList selectedPlayerRoles;
	
	public static TextView noFriendsText;
	/**
	 * Assigned in onCreate; parseFriendsResponse and showPermissionDialog build views and dialogs
	 * against it, so it must be set before either runs.
	 */
	public static Activity activity;
	private static Header header;
		
	String pendingStatus;
	boolean friendsLoaded = false;
	ScrollView friendsScrollView;

	static String challengeMode;
	/**
	 * Created on the main looper by postToUiThread when still null.
	 */
	public static Handler uiHandler;	
	
	/**
	 * Permission list passed to requestFriendsPermission; hasFriendsPermission checks for the same
	 * name.
	 */
	private static final List friendsPermissions = Arrays.asList("user_friends");
	
	public static LinearLayout inviteMoreLayout;
	String fixtureId;
	
	/**
	 * Receives session state changes after loadFriends opens a session through
	 * Session.openActiveSession.
	 */
	private Session.StatusCallback statusCallback = new FriendListSessionCallback(this);

	
	/**
	 * Builds a my-friends Graph request for the session, limited to the id, name, picture and
	 * installed fields.
	 */
	private Request newFriendsRequest(Session session){
		Request request = Request.newMyFriendsRequest( session, null);
		
		// The fields go through a HashSet, so their order in the comma-joined parameter is not
		// fixed.
		Set<String> fields = new HashSet<String>();
		String[] requiredFields = new String[] { "id", "name","picture","installed" };
		fields.addAll(Arrays.asList(requiredFields));

		// Existing request parameters are kept and only fields is added, e.g. a value such as
		// name,id,picture,installed in set order.
		Bundle parameters = request.getParameters();
		parameters.putString("fields", TextUtils.join(",", fields));
		request.setParameters(parameters);
		
		return request;
	}
	
	
	/**
	 * Called with the friends response. Appends each entry to the static friends list, which
	 * loadFriends or onCreate must have reset to an empty list first; otherwise entries from an
	 * earlier load pile up. Any failure, including a missing field, is only printed, and the
	 * progress spinner is then hidden.
	 */
	public static final void parseFriendsResponse(Response response){
		try{
		
		
		JSONArray data = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
		
		if(data.length()!=0){
		
		for(int i = 0; i<data.length(); i++){
			
			JSONObject friend = data.getJSONObject(i);
			String fbMemberID = friend.getString("id");
			String fbMemberName = friend.getString("name");
			String pictureLink=friend.getString("picture");
			JSONObject jsnobject = new JSONObject(pictureLink);
			final JSONObject jsonData = jsnobject.getJSONObject("data");
	   	 	// The picture URL is built from the friend id with type=large rather than taken from
	   	 	// the picture field parsed above.
	   	 	String profilePicURL = "https://graph.facebook.com/"+fbMemberID+"/picture?type=large";
			FriendInfo aFriend = new FriendInfo(profilePicURL, fbMemberName, fbMemberID);
			friends.add(aFriend);
			
		}
		
		// A new adapter is built over the whole list, so the grid shows every entry appended so
		// far.
		adapter = new FriendSelectAdapter(activity,R.layout.friend_grid_item,friends);
		friendGrid.setAdapter(adapter) ;
		
		}else{
			// An empty data array hides the grid and shows an invite prompt in its place.
			noFriendsText.setText("Funtasy challenge is played with FB friends, take lead and invite your friends");
			friendGrid.setVisibility(View.GONE);
			noFriendsText.setVisibility(View.VISIBLE);
		}
		
		
		progressDrawable.setVisible(false, false);
		progressImage.setVisibility(View.GONE);
		}catch(Throwable e){
			e.printStackTrace();
			progressDrawable.setVisible(false, false);
			progressImage.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Makes sure a main-looper handler exists and posts InviteSentPopupRunnable to it.
	 */
	public static void postToUiThread(final String status, final String challengeMode) {
		
		try{
			// The handler is bound to the main looper explicitly, so a caller on another thread
			// still gets its runnable run on the UI thread.
			if(uiHandler == null){
				Log.e("FuntasyTest", "UIHandler is null");
				uiHandler = new Handler(Looper.getMainLooper());
			}
		
			uiHandler.post(new InviteSentPopupRunnable());
					
		}catch(Exception e){
			e.printStackTrace();
		}		
	}	
	
	/**
	 * Stores the caller's list reference, not a copy, so later changes to that list show through
	 * this field.
	 */
	public static void setSelectedFriends(ArrayList selectedFriends) {
		try{
		SelectFriendActivity.selectedFriends = selectedFriends;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static ArrayList getSelectedFriendIds() {
		return selectedFriendIds;
	}

	public static void setSelectedFriendIds(ArrayList selectedFriends) {
		try{
			SelectFriendActivity.selectedFriendIds = selectedFriends;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void setInvitedFriends(ArrayList invitedFriends) {
		try{
			SelectFriendActivity.invitedFriends = invitedFriends;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * True only when an active session exists and its granted permissions include user_friends.
	 */
	private boolean hasFriendsPermission(){
		Session session = Session.getActiveSession();
		return session!=null && session.getPermissions().contains("user_friends") ;
	}	
	
	/**
	 * Picks one of three paths from the active session's state: open with permission starts the
	 * async friends request, open without it shows the permission dialog, and absent or not open
	 * starts opening a session with login UI allowed, reporting to statusCallback.
	 */
	final void loadFriends(){
		try{
		Session session = Session.getActiveSession();
		
		if(Session.getActiveSession()!=null && Session.getActiveSession().isOpened()){
			if(hasFriendsPermission()){
				// The spinner is shown before the request; parseFriendsResponse hides it when the
				// response has been handled.
				progressDrawable.setVisible(true, true);
				progressImage.setVisibility(View.VISIBLE);
				// Reset so parseFriendsResponse appends to an empty list.
				friends = new ArrayList();
				Request friendsRequest = this.newFriendsRequest(session);
		
				// FriendRequestCallback receives the response when the request completes.
				friendsRequest.setCallback(new FriendRequestCallback(this));
				friendsRequest.executeAsync();
				
			}else{
				showPermissionDialog();
			}
		}else{
			Session.openActiveSession(this,true,statusCallback);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public ArrayList getSelectedFriends(){
		return selectedFriends;
	}
	
	public ArrayList getInvitedFriends(){
		return invitedFriends;
	}
	
		/**
		 * Asks the active session for user_friends through a permissions request tied to this
		 * activity; with no active session the call throws a NullPointerException, which is only
		 * printed.
		 */
		public void requestFriendsPermission(){
		try{
			Session.getActiveSession().requestNewPublishPermissions(
					new Session.NewPermissionsRequest(this, friendsPermissions));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Shows a title-less custom dialog inflated from facebook_permission_alert_popup; its allow
	 * and cancel texts get ActivityDismissListener and CancelDialogListener, each given this
	 * activity and the dialog.
	 */
	public void showPermissionDialog(){
	
		try{
		AlertDialog.Builder builderFb;
		AlertDialog facebookPermissionDailog;
		
		View v = activity.getLayoutInflater().inflate(R.layout.facebook_permission_alert_popup, null);
		TextView allowTxtBtn = (TextView) v.findViewById(R.id.allow_txt);
		TextView cancelTxtBtn = (TextView) v.findViewById(R.id.cancel);
		
		// The Builder constructor that takes a theme exists only from API 11, so lower levels fall
		// back to the default theme.
		if (Build.VERSION.SDK_INT > 11){
			  builderFb = new AlertDialog.Builder(activity, R.style.NewDialog);
			  facebookPermissionDailog = builderFb.create();
		}else{
			builderFb = new AlertDialog.Builder(activity);
			facebookPermissionDailog = builderFb.create();
		}
		
		facebookPermissionDailog.setView(v);
		// Window features must be requested before the dialog is shown, so this precedes show.
		facebookPermissionDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Transparent window so only the inflated layout's own background is visible.
		facebookPermissionDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		facebookPermissionDailog.show();
		
		allowTxtBtn.setOnClickListener(new ActivityDismissListener(this, facebookPermissionDailog));
		cancelTxtBtn.setOnClickListener(new CancelDialogListener(this, facebookPermissionDailog));
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			super.onActivityResult(requestCode, resultCode, data);
			Session.getActiveSession().onActivityResult(this,requestCode, resultCode,data);
		}catch(Exception e){
			e.printStackTrace();
		}
	}    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.select_friend);
		
			activity = this;
			
			friendGrid = (GridView) findViewById(R.id.frend_grid_view);
			noFriendsText = (TextView) findViewById(R.id.no_fb_frnd_txt); 
			sessionManager = UserSession.getInstance();
			selectedFriends = new ArrayList();
			selectedFriendIds = new ArrayList();
			invitedFriends = new ArrayList();
			
			
			Intent intent = getIntent();
			
			// The extra's key is itself read from a string resource.
			challengeMode = getIntent().getStringExtra(getResources().getString(R.string.challenge_mode_key));
			fixtureId = intent.getStringExtra("FixtureID");
			selectedPlayerNames = intent.getStringArrayListExtra("selectedPlayerNameList");
			selectedPlayerImages = intent.getStringArrayListExtra("selectedPlayerImageURlList");
			selectedPlayerRoles = intent.getStringArrayListExtra("selectedPlayerRoleList");
			
			dataManager = FacebookInviteController.getInstance(activity);
			friends = new ArrayList();

			header = (Header) findViewById(R.id.header);			
			header.setup(activity, "Friend Selection");
			
			friendsScrollView = (ScrollView) findViewById(R.id.grid_view_scoll_bar);
			
			inviteMoreLayout = (LinearLayout) findViewById(R.id.invite_more_friends_layout);
			inviteMoreLayout.setOnClickListener(new InviteFriendsClickListener(this));
				
			CheckBox powerPlayCheckbox = (CheckBox) findViewById(R.id.powerplaycheckbox_checkbox);
			powerPlayCheckbox.setOnClickListener(new FriendCheckBoxListener(this, powerPlayCheckbox));
			
			LinearLayout sendButtonLayout = (LinearLayout) findViewById(R.id.next_btn_layout);
			sendButtonLayout.setOnClickListener(new FriendSelectNextClickListener(this));
			
			progressImage = (ImageView) findViewById(R.id.imageView1);
			try {
				// A failure to read the raw resource is only printed, and progressDrawable keeps
				// whatever value it held.
				progressDrawable = new ProgressDrawable(getResources().openRawResource(R.raw.progress));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressDrawable.setOneShot(false);
			// Only sets the drawable when the layout gave the image none.
			if (progressImage.getDrawable() == null) {
				progressImage.setImageDrawable(progressDrawable);
			}
			
			loadFriends();
		}catch(Exception e){
				e.printStackTrace();
			}
	}
}
