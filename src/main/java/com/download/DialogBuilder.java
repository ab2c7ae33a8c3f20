package com.download;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Collects dialog settings and turns them into a StyledDialog in build(); every part left null is
 * hidden rather than shown empty.
 */
public final class DialogBuilder
{
	private CharSequence title;
	private CharSequence message;
	private CharSequence negativeText;
	DialogInterface.OnClickListener negativeListener;
	private CharSequence neutralText;
	DialogInterface.OnClickListener neutralListener;
	private CharSequence positiveText;
	DialogInterface.OnClickListener positiveListener;
	private View customView;
	private Boolean cancelable;
	private Context context;

	public DialogBuilder(Context paramContext)
	{
		context = paramContext;
	}

	/**
	 * build() also shows the dialog, so the caller gets back a dialog already on screen.
	 */
	public final StyledDialog build()
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
		StyledDialog localStyledDialog = new StyledDialog(context, ResourceUtils.findStyleId(context, "mhg_Dialog"));
		View localView = inflater.inflate(ResourceUtils.findLayoutId(context, "mhg_dialog"), null);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		localStyledDialog.addContentView(localView, new ViewGroup.LayoutParams(-1, -2));
		TextView titleTextView = (TextView)localView.findViewById(ResourceUtils.findId(context, "mhg_dialog_title"));
        // With no title the header is hidden and the middle view takes the mhg_dialog_middle_bg
        // background instead.
        if (title != null)
        titleTextView.setText(title);
        else
        {
         titleTextView.setVisibility(View.GONE);
	     ((LinearLayout)localView.findViewById(ResourceUtils.findId(context, "mhg_dialog_middle_view"))).setBackgroundResource(ResourceUtils.findDrawableId(context, "mhg_dialog_middle_bg"));
        }
        Button localButton = (Button)localView.findViewById(ResourceUtils.findId(context, "mhg_dialog_positiveButton"));
        // Each button appears only if its text was set; a listener set with null text leaves the
        // button hidden.
        if (positiveText != null)
        {
    	 localButton.setText(positiveText);
	     localButton.setOnClickListener(new PositiveClickListener(this, localStyledDialog));
        }
        else
        {
         localButton.setVisibility(View.GONE);       
        }
        Button neutralButton = (Button)localView.findViewById(ResourceUtils.findId(context, "mhg_dialog_neutralButton"));        
        if (neutralText != null)
        {
        	neutralButton.setText(neutralText);
        	neutralButton.setOnClickListener(new NeutralClickListener(this, localStyledDialog));  
        }
        else
        {
        	neutralButton.setVisibility(View.GONE);        	
        }      
       Button negativeButton = (Button)localView.findViewById(ResourceUtils.findId(context, "mhg_dialog_negativeButton"));
        if (negativeText != null)
        {
       	negativeButton.setText(negativeText);
    	negativeButton.setOnClickListener(new NegativeClickListener(this, localStyledDialog));
        }
        else
        	negativeButton.setVisibility(View.GONE);   
        TextView messageTextView = (TextView)localView.findViewById(ResourceUtils.findId(context, "mhg_dialog_message"));
        if (message != null)
        	messageTextView.setText(message);
        else
        	messageTextView.setVisibility(View.GONE);
        LinearLayout dialogView = (LinearLayout)localView.findViewById(ResourceUtils.findId(context, "mhg_dialog_view"));  
        // customView goes in with full width and wrap-content height; without one the container is
        // hidden.
        if (customView != null)
        	dialogView.addView(customView, new ViewGroup.LayoutParams(-1, -2)); 
        else
             dialogView.setVisibility(View.GONE);
        // A null cancelable leaves the dialog's default cancel behaviour as it is.
        if (cancelable != null) 
        localStyledDialog.setCancelable(cancelable.booleanValue()); 
        localStyledDialog.setContentView(localView);
        localStyledDialog.show();
		return localStyledDialog;
	}
	

    /**
     * Setters return this for chaining; passing null hides that part again.
     */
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
