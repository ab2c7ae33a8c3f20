/*
 * Collects dialog settings through chainable setters and turns them into a StyledDialog in build.
 * Build inflates the mhg_dialog layout, fills in the title, three buttons, message and an optional
 * custom view, then shows the dialog. Any part left unset is hidden with View.GONE rather than
 * shown empty. The three button listener fields are package-visible, and each button's click
 * listener class is given this builder and the dialog. Setters called after build do not change a
 * dialog that was already built.
 */
package com.download;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DialogBuilder
{
	private CharSequence title;
	private CharSequence message;
	private CharSequence negativeText;
	/**
	 * The negative button's visibility depends only on negativeText, so a listener set without
	 * text is never attached to a view.
	 */
	DialogInterface.OnClickListener negativeListener;
	private CharSequence neutralText;
	DialogInterface.OnClickListener neutralListener;
	private CharSequence positiveText;
	DialogInterface.OnClickListener positiveListener;
	private View customView;
	/**
	 * This is a Boolean so that null can mean the dialog's cancel setting is left as it is.
	 */
	private Boolean cancelable;
	private Context context;

	public DialogBuilder(Context context)
	{
		this.context = context;
	}

	public final StyledDialog build()
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		StyledDialog dialog = new StyledDialog(context, ResourceUtils.findStyleId(context, "mhg_Dialog"));
		View view = inflater.inflate(ResourceUtils.findLayoutId(context, "mhg_dialog"), null);
		dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView titleTextView = (TextView)view.findViewById(ResourceUtils.findId(context, "mhg_dialog_title"));
        if (title != null)
        titleTextView.setText(title);
        else
        {
         // With no title, the title text is hidden and the middle section gets the
         // mhg_dialog_middle_bg drawable instead.
         titleTextView.setVisibility(View.GONE);
	     ((LinearLayout)view.findViewById(ResourceUtils.findId(context, "mhg_dialog_middle_view"))).setBackgroundResource(ResourceUtils.findDrawableId(context, "mhg_dialog_middle_bg"));
        }
        Button positiveButton = (Button)view.findViewById(ResourceUtils.findId(context, "mhg_dialog_positiveButton"));
        // Each button is shown only when its text is set, and its click listener receives this
        // builder and the dialog.
        if (positiveText != null)
        {
    	 positiveButton.setText(positiveText);
	     positiveButton.setOnClickListener(new PositiveClickListener(this, dialog));
        }
        else
        {
         positiveButton.setVisibility(View.GONE);       
        }
        Button neutralButton = (Button)view.findViewById(ResourceUtils.findId(context, "mhg_dialog_neutralButton"));        
        if (neutralText != null)
        {
        	neutralButton.setText(neutralText);
        	neutralButton.setOnClickListener(new NeutralClickListener(this, dialog));  
        }
        else
        {
        	neutralButton.setVisibility(View.GONE);        	
        }      
       Button negativeButton = (Button)view.findViewById(ResourceUtils.findId(context, "mhg_dialog_negativeButton"));
        if (negativeText != null)
        {
       	negativeButton.setText(negativeText);
    	negativeButton.setOnClickListener(new NegativeClickListener(this, dialog));
        }
        else
        	negativeButton.setVisibility(View.GONE);   
        TextView messageTextView = (TextView)view.findViewById(ResourceUtils.findId(context, "mhg_dialog_message"));
        if (message != null)
        	messageTextView.setText(message);
        else
        	messageTextView.setVisibility(View.GONE);
        LinearLayout dialogView = (LinearLayout)view.findViewById(ResourceUtils.findId(context, "mhg_dialog_view"));  
        // The custom view fills the container's width and wraps its height; without a custom view
        // the container is hidden.
        if (customView != null)
        	dialogView.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
        else
             dialogView.setVisibility(View.GONE);
        // A null value skips setCancelable, leaving the dialog's default cancel behaviour.
        if (cancelable != null) 
        dialog.setCancelable(cancelable); 
        dialog.setContentView(view);
        // Build shows the dialog itself, so the returned dialog is already on screen.
        dialog.show();
		return dialog;
	}
	

    public final DialogBuilder setCustomView(View layout)
    {
      customView = layout;
      return this;
    }
	
    public final DialogBuilder setCancelable(Boolean value)
    {
     cancelable = value;
     return this;
    }
    
    public final DialogBuilder setMessage(CharSequence message)
    {
      this.message = message;
      return this;
    }
    
    public final DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
    {
      positiveText = text;
      positiveListener = listener;
      return this;
    }
    
    public final DialogBuilder setTitle(CharSequence title)
    {
      this.title = title;
      return this;
    }
    
    public final DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
    {
      this.negativeText = text;
      this.negativeListener = listener;
      return this;
    }
    public final DialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener)
    {
      neutralText = text;
      neutralListener = listener;
      return this;
    }       
}
