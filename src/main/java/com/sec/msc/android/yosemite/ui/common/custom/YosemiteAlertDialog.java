/*
 * Collects dialog settings on a fluent nested Builder and turns them into a platform AlertDialog
 * in create(). Each setter stores a value and returns the builder. The resource-id overloads
 * resolve text or drawables through the context's Resources at the moment they are called.
 * create() reads the stored fields once. If no custom view was given, it inflates a shared layout
 * and reveals only the message, checkbox, edit field and list parts that were configured. It then
 * routes the three buttons and cancel to View.OnClickListener callbacks, always passing a null
 * view.
 */
package com.sec.msc.android.yosemite.ui.common.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.sec.msc.android.common.log.SLog;
import com.sec.yosemite.common.R;

public class YosemiteAlertDialog
{
	private static final String LOG_TAG = YosemiteAlertDialog.class.getSimpleName();

	public static class Builder
	{
		private static final FrameLayout.LayoutParams content_params = new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
		private Context context = null;
		private Resources rs = null;
		private LayoutInflater inflater = null;

		private CharSequence title = null;
		private CharSequence message = null;
		private Drawable icon = null;
		private int messageGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

		private View contentView = null;
		/**
		 * Button texts are copied into the AlertDialog at create(). The matching listener fields
		 * are read only when a button is clicked, so a later setter call changes which callback
		 * runs but not the label.
		 */
		private CharSequence positiveText = null;
		private CharSequence neturalText = null;
		private CharSequence negativeText = null;
		private OnClickListener positiveListener = null;
		private OnClickListener neturalListener = null;
		private OnClickListener negativeListener = null;
		private OnClickListener checkBoxListener = null;
		private OnClickListener cancelListener = null;
		private OnEditorActionListener editorActionListener = null;
		private TextWatcher editTextWatcher = null;

		private boolean indeterminate = false;
		private boolean isCancelable = true;

		private CharSequence checkBoxText = null;
		private boolean showEditText = false;
		private CharSequence editBody = null;
		private boolean showList = false;
		private ListAdapter mListAdapter = null;
		private AdapterView.OnItemClickListener mListItemClickListener = null;

		/**
		 * The context must be non-null. Its Resources and LayoutInflater are fetched once here and
		 * reused by every id-based overload and by create().
		 */
		public Builder( Context ctx )
		{
			this.context = ctx;
			this.rs = context.getResources();
			this.inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		}

		public Builder setMessage( CharSequence message )
		{
			this.message = message;
			return this;
		}
		
		public Builder setMessage( int messageId )
		{
			return setMessage( rs.getText( messageId ) );
		}
		
		public Builder setMessageGravity( int gravity )
		{
			this.messageGravity = gravity;
			return this;
		}

		public Builder setView( View contentView )
		{
			this.contentView = contentView;
			return this;
		}

		/**
		 * The layout is inflated with a null root, so the root element's own layout params from
		 * the XML are not applied.
		 */
		public Builder setView( int contentViewId )
		{
			View view = inflater.inflate( contentViewId, null );
			return setView( view );
		}

		public Builder setTitle( CharSequence title )
		{
			this.title = title;
			return this;
		}

		public Builder setTitle( int titleId )
		{
			return setTitle( rs.getText( titleId ) );
		}

		public Builder setIcon( Drawable icon )
		{
			this.icon = icon;
			return this;
		}

		public Builder setIcon( int iconId )
		{
			return setIcon( rs.getDrawable( iconId ) );
		}

		public Builder setNegativeButton( CharSequence negativeText, OnClickListener negativeListener )
		{
			this.negativeText = negativeText;
			this.negativeListener = negativeListener;
			return this;
		}

		public Builder setNegativeButton( int negativeTextId, OnClickListener negativeListener )
		{
			return setNegativeButton( rs.getText( negativeTextId ), negativeListener );
		}

		public Builder setPositiveButton( CharSequence positiveText, OnClickListener positiveListener )
		{
			this.positiveText = positiveText;
			this.positiveListener = positiveListener;
			return this;
		}

		public Builder setPositiveButton( int positiveTextId, OnClickListener positiveListener )
		{
			return setPositiveButton( rs.getText( positiveTextId ), positiveListener );
		}

		public Builder setNeutralButton( CharSequence neutralText, OnClickListener neutralListener )
		{
			this.neturalText = neutralText;
			this.neturalListener = neutralListener;
			return this;
		}

		public Builder setNeutralButton( int neutralId, OnClickListener neutralListener )
		{
			return setNeutralButton( rs.getText( neutralId ), neutralListener );
		}

		public Builder setIndeterminate( boolean indeterminate )
		{
			this.indeterminate = indeterminate;
			return this;
		}
		
		public Builder setCancelable( boolean cancelable )
		{
			isCancelable = cancelable;
			return this;
		}
		
		/**
		 * The checkbox row appears only when this text is non-null and no custom view was set; the
		 * listener receives the CheckBox itself.
		 */
		public Builder setCheckBox( CharSequence msg, OnClickListener checkBoxClickListener )
		{
			checkBoxText = msg;
			checkBoxListener = checkBoxClickListener;
			return this;
		}
		
		/**
		 * getString drops any styling that the resource text carries, unlike the getText used by
		 * the other id overloads.
		 */
		public Builder setCheckBox( int msgId, OnClickListener checkBoxClickListener )
		{
			checkBoxText = rs.getString( msgId );
			checkBoxListener = checkBoxClickListener;
			return this;
		}

		/**
		 * true shows an empty field even without setEditText; a non-null body from setEditText
		 * shows it regardless of this flag.
		 */
		public Builder showEditText( boolean isShow )
		{
			showEditText = isShow;
			return this;
		}
		
		public Builder setEditText( CharSequence text, OnEditorActionListener editorActionListener, TextWatcher textWatcher )
		{
			editBody = text;
			this.editorActionListener = editorActionListener;
			editTextWatcher = textWatcher;
			return this;
		}
		
		public Builder setEditText( int stringId, OnEditorActionListener editorActionListener, TextWatcher textWatcher )
		{
			editBody = rs.getString( stringId );
			this.editorActionListener = editorActionListener;
			editTextWatcher = textWatcher;
			return this;
		}
		
		/**
		 * A non-null adapter alone makes the list visible; showList(true) without an adapter shows
		 * a list with a null adapter.
		 */
		public Builder setList( ListAdapter listAdapter, OnItemClickListener itemClickListener )
		{
			mListAdapter = listAdapter;
			mListItemClickListener = itemClickListener;
			return this;
		}
		
		public Builder showList( boolean isShow )
		{
			showList = isShow;
			return this;
		}
		
		public Builder setCancelListener( OnClickListener onCancelListener )
		{
			cancelListener = onCancelListener;
			return this;
		}

		public Dialog create()
		{
			AlertDialog.Builder builder = new AlertDialog.Builder( context );

			// setting components
			// title 설정
			builder.setTitle( title );

			// icon 설정
			if( icon != null )
			{
				builder.setIcon( icon );
			}

			// content view 설정
			View adView = contentView;
			// A custom view takes precedence: message, checkbox, edit text and list settings are
			// then ignored entirely.
			if( contentView == null )
			{
				adView = inflater.inflate( R.layout.common_layout_alert_dialog, null );
				
				LinearLayout mCheckboxLayout = (LinearLayout) adView.findViewById( R.id.alertdialog_checkbox_layout );
				TextView mMessageView = (TextView) adView.findViewById( R.id.alertdialog_message );
				CheckBox mCheckbox = (CheckBox) adView.findViewById( R.id.alertdialog_checkbox );
				TextView mCheckboxTextView = (TextView) adView.findViewById( R.id.alertdialog_checkbox_text );
				EditText mEditText = (EditText) adView.findViewById( R.id.alertdialog_editext );
				ListView mListView = (ListView) adView.findViewById( R.id.alertdialog_listview );
				
				if( checkBoxText != null )
				{
					mCheckboxLayout.setVisibility( View.VISIBLE );
					
					mCheckboxTextView.setVisibility( View.VISIBLE );
					mCheckboxTextView.setText( checkBoxText );
					// Tapping the label toggles the checkbox found through the label's parent and
					// reports the checkbox, not the label. It does so only if a listener exists
					// and the parent is the checkbox layout; with no listener, the tap does not
					// toggle at all.
					mCheckboxTextView.setOnClickListener( new OnClickListener()
					{
						@Override
						public void onClick( View v )
						{
							if( checkBoxListener != null )
							{
								View view = (View) v.getParent();
								int id = view.getId();
								
								if( R.id.alertdialog_checkbox_layout == id )
								{
									CheckBox checkbox = (CheckBox) view.findViewById( R.id.alertdialog_checkbox );
									checkbox.toggle();
									checkBoxListener.onClick( checkbox );
								}
							}
						}
					});
					
					mCheckbox.setVisibility( View.VISIBLE );
					// A direct tap lets CheckBox toggle itself before this runs, so the listener
					// sees the new checked state.
					mCheckbox.setOnClickListener( new OnClickListener()
					{
						@Override
						public void onClick( View v )
						{
							if( checkBoxListener != null )
							{
								checkBoxListener.onClick( v );
							}
						}
					});
				}
				
				if( true == showEditText || editBody != null )
				{
					mEditText.setVisibility( View.VISIBLE );
					
					if( editBody != null )
					{
						mEditText.setText( editBody );
					}
					
					if( editTextWatcher != null )
					{
						mEditText.addTextChangedListener( editTextWatcher );
					}
					
					// Always returns false whatever the caller's listener returns, so the editor's
					// default handling of the action still runs.
					mEditText.setOnEditorActionListener( new OnEditorActionListener()
					{
						@Override
						public boolean onEditorAction( TextView view, int actionId, KeyEvent keyEvent )
						{
							if( editorActionListener != null )
							{
								editorActionListener.onEditorAction( view, actionId, keyEvent );
							}
				
							return false;
						}
					});
				}
				
				if( true == showList || mListAdapter != null )
				{
					mListView.setVisibility( View.VISIBLE );
					mListView.setAdapter( mListAdapter );
					mListView.setOnItemClickListener( mListItemClickListener );
				}
				
				if( message != null )
				{					
					mMessageView.setVisibility( View.VISIBLE );
					mMessageView.setText( message );
					
					// Tests the showEditText flag rather than editBody, so a field shown only
					// through setEditText still gets this bottom margin view.
					if( checkBoxText == null && true != showEditText )
					{
						ImageView mVImageView = (ImageView) adView.findViewById( R.id.alertdialog_bottom_margin );
						mVImageView.setVisibility( View.VISIBLE );
					}
				}
			}
			
			builder.setView( adView );

			// positive button 설정
			builder.setPositiveButton( positiveText, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick( DialogInterface dialog, int which )
				{
					if( positiveListener != null )
					{
						positiveListener.onClick( null );
					}
				}
			} );

			// neutral button 설정
			builder.setNeutralButton( neturalText, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick( DialogInterface dialog, int which )
				{
					if( neturalListener != null )
					{
						neturalListener.onClick( null );
					}
				}
			} );

			// negative button 설정
			builder.setNegativeButton( negativeText, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick( DialogInterface dialog, int which )
				{
					if( negativeListener != null )
					{
						negativeListener.onClick( null );
					}
				}
			} );
			
			// on cancel 설정
			builder.setOnCancelListener( new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel( DialogInterface dialog )
				{
					if( cancelListener != null )
					{
						cancelListener.onClick( null );
					}
				}
			});
			
			// on cancelable
			builder.setCancelable( isCancelable );
							
			return builder.create();
		}

		/**
		 * If create() throws, null is returned. If only dialog.show() throws, the created but
		 * unshown dialog is returned. In both cases the exception is logged.
		 */
		public Dialog show()
		{
			Dialog dialog = null;
			try
			{
				dialog = create();
				dialog.show();
			}
			catch( Exception e )
			{
				SLog.et( LOG_TAG, e.getMessage(), e );
			}

			return dialog;
		}
	}
}
