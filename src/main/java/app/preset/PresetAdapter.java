/*
 * Serves as one RecyclerView adapter for six screens, with the mode fixed at construction deciding
 * how the owner is cast, which holder is built and which list is read: 0 PresetListFragment, 1
 * EditingMaterialActivity, 2 FavoritesFragment, 3 MaterialItemActivity, 4 PresetsFragment, any
 * other value PresetSearchActivity. Counting and binding read the owner's list of HashMaps
 * directly on every call, so the owner's list is the single source of rows. Binding scales each
 * row in, hands any non-empty "image" or "icon" string to Glide, wires click listeners that
 * receive this adapter and the holder, and for rows whose "is_premium" is "1" shows a pulsing
 * badge. The remaining methods store a favorite color per index in activity preferences and ask
 * for confirmation before a favorite is removed.
 */
package app.preset;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import compat.ColorUtil;
import recycler.PresetAdapterBase;
import recycler.ViewHolderBase;

import com.lrpresetszone.EditingMaterialActivity;
import com.lrpresetszone.MaterialItemActivity;
import com.lrpresetszone.PresetSearchActivity;
import com.lrpresetszone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PresetAdapter extends PresetAdapterBase {
    /**
     * Every switch below branches on this value; anything above 4 takes the search branch.
     */
    public final int viewType;
    /**
     * Each switch casts this to the type its mode expects, so a mismatched owner throws
     * ClassCastException on first use.
     */
    public final Object owner;

    public PresetAdapter(Object owner, int viewType) {
        this.viewType = viewType;
        this.owner = owner;
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup) {
        int mode = this.viewType;
        Object obj = this.owner;
        View view;
        switch (mode) {
            case 0:
                androidx.fragment.app.Fragment fragment = (PresetListFragment) obj;
                // When the fragment's V is null it is filled from x(null) and written back, so
                // later holders reuse the same value.
                LayoutInflater layoutInflater = fragment.V;
                if (layoutInflater == null) {
                    layoutInflater = fragment.x(null);
                    fragment.V = layoutInflater;
                }
                view = layoutInflater.inflate(R.layout.preset_item, viewGroup, false);
                // The holder's view fields are set after construction, so they stay unset until
                // these findViewById calls run.
                PresetViewHolder2 presetViewHolder = new PresetViewHolder2(view);
                presetViewHolder.badgeView = (ImageView) view.findViewById(R.id.badgeView);
                presetViewHolder.favoriteIcon = (ImageView) view.findViewById(R.id.favoriteIcon);
                presetViewHolder.shareIcon = (ImageView) view.findViewById(R.id.shareIcon);
                presetViewHolder.isFavorite = false;
                return presetViewHolder;
            case 1:
                // Mode 1 uses its own layout and exposes the whole main_layout, which binding
                // later makes clickable.
                view = ((EditingMaterialActivity) obj).getLayoutInflater().inflate(R.layout.item_preset_layout, viewGroup, false);
                MaterialViewHolder materialViewHolder = new MaterialViewHolder(view);
                materialViewHolder.imageView = (ImageView) view.findViewById(R.id.iv_preview);
                materialViewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
                materialViewHolder.layout = (RelativeLayout) view.findViewById(R.id.main_layout);
                return materialViewHolder;
            case 2:
                // Taking the inflater from the parent's context needs no reference to the owning
                // fragment.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preset_item, viewGroup, false);
                PresetViewHolder3 favoriteViewHolder = new PresetViewHolder3(view);
                favoriteViewHolder.thumbnail = (ImageView) view.findViewById(R.id.badgeView);
                favoriteViewHolder.favoriteIcon = (ImageView) view.findViewById(R.id.favoriteIcon);
                favoriteViewHolder.shareIcon = (ImageView) view.findViewById(R.id.shareIcon);
                favoriteViewHolder.selected = false;
                return favoriteViewHolder;
            case 3:
                MaterialItemActivity materialItemActivity = (MaterialItemActivity) obj;
                // Mode 3 needs only the badgeView image, stored as icon; there are no favorite or
                // share views.
                View itemView = materialItemActivity.getLayoutInflater().inflate(R.layout.item_image_layout, viewGroup, false);
                ImageViewHolder imageViewHolder = new ImageViewHolder(itemView);
                imageViewHolder.icon = (ImageView) itemView.findViewById(R.id.badgeView);
                return imageViewHolder;

            case 4:
                PresetsFragment presetsFragment = (PresetsFragment) obj;
                LayoutInflater presetsInflater = presetsFragment.V;
                if (presetsInflater == null) {
                    presetsInflater = presetsFragment.x(null);
                    presetsFragment.V = presetsInflater;
                }
                view = presetsInflater.inflate(R.layout.preset_item, viewGroup, false);

                PresetViewHolder presetsViewHolder = new PresetViewHolder(view);
                presetsViewHolder.thumbnail = (ImageView) view.findViewById(R.id.badgeView);
                presetsViewHolder.favoriteIcon = (ImageView) view.findViewById(R.id.favoriteIcon);
                presetsViewHolder.shareIcon = (ImageView) view.findViewById(R.id.shareIcon);
                presetsViewHolder.isFavorite = false;

                return presetsViewHolder;
            default:
                View searchItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preset_item, viewGroup, false);
                SearchViewHolder searchViewHolder = new SearchViewHolder(searchItemView);
                searchViewHolder.thumbnail = (ImageView) searchItemView.findViewById(R.id.badgeView);
                searchViewHolder.favoriteIcon = (ImageView) searchItemView.findViewById(R.id.favoriteIcon);
                searchViewHolder.shareIcon = (ImageView) searchItemView.findViewById(R.id.shareIcon);
                searchViewHolder.isFavorite = false;
                return searchViewHolder;
        }
    }

    @Override
    public final int getItemCount() {
        int mode = this.viewType;
        Object obj = this.owner;

        switch (mode) {
            case 0:
                ArrayList arrayList = ((PresetListFragment) obj).presets;
                return arrayList.size();

            case 1:
                return ((EditingMaterialActivity) obj).materials.size();
            case 2:
                return ((FavoritesFragment) obj).presets.size();
            case 3:
                ArrayList loadedItems = ((MaterialItemActivity) obj).presets;
                // A list that has not been loaded yet counts as zero rows instead of throwing.
                return loadedItems != null ? loadedItems.size() : 0;
            case 4:
                ArrayList presets = ((PresetsFragment) obj).presets;
                return presets != null ? presets.size() : 0;
            default:
                // The search results list must already exist, since no null check is made here.
                return ((PresetSearchActivity) obj).results.size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase baseHolder, int position) {
        int mode = this.viewType;
        Object obj = this.owner;

        switch (mode) {
            case 0:
                PresetViewHolder2 holder = (PresetViewHolder2) baseHolder;
                View view = holder.itemView;
                // Starting from scale zero makes every freshly bound row, recycled ones included,
                // grow in again.
                view.setScaleX(0f);
                view.setScaleY(0f);
                // Grows to full size over 600 ms, slow at both ends; the listener gets the mode
                // number, 0 here.
                view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(600)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new AppearAnimatorListener(0))
                        .start();
                ArrayList presetList = ((PresetListFragment) obj).presets;
                // Each row is a HashMap read by String keys such as "image" and "is_premium".
                final HashMap preset = (HashMap) presetList.get(position);

                String image = (String) preset.get("image");
                ImageView imageView = holder.badgeView;
                // Only a non-null, non-empty image string reaches Glide; otherwise nothing is
                // loaded for this row.
                if (image != null && !image.isEmpty()) {
                    Context context = ((PresetListFragment) obj).E();
                    com.bumptech.glide.Glide.a(context).q.b(context).k(image).v(imageView);
                }

                // The same listener class serves both icons: mode 0 for the image and mode 1 for
                // the favorite icon, each holding the adapter and holder.
                View.OnClickListener imageClickListener = new FavoriteClickListener(this, holder, 0);
                imageView.setOnClickListener(imageClickListener);

                View.OnClickListener favoriteClickListener = new FavoriteClickListener(this, holder, 1);
                holder.favoriteIcon.setOnClickListener(favoriteClickListener);

                String premium = (String) preset.get("is_premium");
                // Objects.equals handles a missing key; only the exact string "1" counts as
                // premium, so null, "0" or "true" do not.
                boolean isPremium = Objects.equals(premium, "1");

                ImageView shareIcon = holder.shareIcon;
                if (isPremium) {
                    // Scales from 1.0 to 1.2 around the icon's center in 500 ms and back again,
                    // repeating forever, so one pulse takes one second.
                    Animation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(500);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(Animation.REVERSE);

                    shareIcon.setVisibility(View.VISIBLE);
                    shareIcon.startAnimation(animation);
                } else {
                    // GONE rather than INVISIBLE, so a non-premium row takes up no space for the
                    // badge.
                    shareIcon.setVisibility(View.GONE);
                }
                return;
            case 1:
                MaterialViewHolder materialHolder = (MaterialViewHolder) baseHolder;
                View materialView = materialHolder.itemView;
                materialView.setScaleX(0f);
                materialView.setScaleY(0f);
                materialView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(600)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new AppearAnimatorListener(1))
                        .start();
                EditingMaterialActivity activity = (EditingMaterialActivity) obj;
                ArrayList materialList = activity.materials;
                HashMap material = (HashMap) materialList.get(position);
                String icon = (String) material.get("icon");
                // The icon is loaded only when present and non-empty; the title is set in every
                // case.
                if (icon != null) {
                    if (!icon.isEmpty())
                        com.bumptech.glide.Glide.a(activity).q.c(activity).k(icon).v(materialHolder.imageView);
                }
                String name = (String) material.get("Name");
                // A missing "Name" key gives null, which setText shows as empty text.
                materialHolder.titleView.setText(name);
                // The whole main_layout is the click target, and mode 1 sends ItemClickListener
                // down its MaterialItemActivity path.
                View.OnClickListener itemClickListener = new ItemClickListener(this, 1, materialHolder);
                materialHolder.layout.setOnClickListener(itemClickListener);
                return;

            case 2:
                PresetViewHolder3 favoriteHolder = (PresetViewHolder3) baseHolder;
                View favoriteView = favoriteHolder.itemView;
                favoriteView.setScaleX(0f);
                favoriteView.setScaleY(0f);
                favoriteView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(600)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new AppearAnimatorListener(2))
                        .start();
                FavoritesFragment favoritesFragment = (FavoritesFragment) obj;
                ArrayList favoriteList = favoritesFragment.presets;
                HashMap presetMap = (HashMap) favoriteList.get(position);

                String imgPath = (String) presetMap.get("image");
                // Each bind overwrites unusedMap with this row's map, so it holds the most
                // recently bound row, not necessarily the one clicked.
                favoritesFragment.unusedMap = presetMap;
                // The count is rewritten on every bind from the list size, e.g. three favorites
                // give "3 Preset".
                favoritesFragment.countView.setText(favoriteList.size() + " Preset");
                ImageView thumb = favoriteHolder.thumbnail;
                if (imgPath != null && !imgPath.isEmpty()) {
                    Context imageContext = favoritesFragment.E();
                    com.bumptech.glide.Glide.a(imageContext).q.b(imageContext).k(imgPath).v(thumb);
                }

                thumb.setOnClickListener(new PresetItemClickListener2(this, favoriteHolder, 0));
                Context ctx = favoritesFragment.D();
                // The favorite icon gets the colorTrue tint on every bind, whatever the row's data
                // holds.
                int favColor = ColorUtil.getColor(ctx, R.color.colorTrue);
                favoriteHolder.favoriteIcon.setColorFilter(favColor);

                // Modes 0 and 1 of PresetItemClickListener2 split the thumbnail click from the
                // favorite-icon click, as in mode 0 of this adapter.
                favoriteHolder.favoriteIcon.setOnClickListener(new PresetItemClickListener2(this, favoriteHolder, 1));

                String isPremiumFlag = (String) presetMap.get("is_premium");
                boolean isPremiumPreset = Objects.equals(isPremiumFlag, "1");

                if (isPremiumPreset) {
                    Animation pulse = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    pulse.setDuration(500);
                    pulse.setRepeatCount(Animation.INFINITE);
                    pulse.setRepeatMode(Animation.REVERSE);
                    favoriteHolder.shareIcon.setVisibility(View.VISIBLE);
                    favoriteHolder.shareIcon.startAnimation(pulse);
                } else {
                    favoriteHolder.shareIcon.setVisibility(View.GONE);
                }
                return;

            case 3:
                ImageViewHolder imageHolder = (ImageViewHolder) baseHolder;
                // Binds only when position lies in 0 to itemCount - 1; otherwise it falls to break
                // and the holder keeps its previous content.
                if (position >= 0) {
                    int itemCount = getItemCount();
                    if (position < itemCount) {
                        View imageItemView = imageHolder.itemView;

                        imageItemView.setScaleX(0f);
                        imageItemView.setScaleY(0f);
                        imageItemView.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(600)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setListener(new AppearAnimatorListener(3)).start();
                        MaterialItemActivity materialActivity = (MaterialItemActivity) obj;
                        ArrayList items = materialActivity.presets;
                        HashMap item = (HashMap) items.get(position);
                        String imageUrl = (String) item.get("image");
                        ImageView iconView = imageHolder.icon;
                        if (imageUrl != null) {
                            if (!imageUrl.isEmpty()) {
                                Context loadContext = imageItemView.getContext();
                                // Throws NullPointerException with this message if the row view
                                // has no context, before Glide is called.
                                Objects.requireNonNull(loadContext, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                                com.bumptech.glide.Glide.a(loadContext).q.b(loadContext).k(imageUrl).v(iconView);
                            }
                        }

                        // ItemClickListener mode 2 takes its default branch, which opens
                        // PreviewMaterialItem for this row.
                        iconView.setOnClickListener(new ItemClickListener(this, 2, imageHolder));
                        return;
                    }
                }
                // Reached only for an out-of-range position; nothing is bound.
                break;
            case 4:
                PresetViewHolder viewHolder = (PresetViewHolder) baseHolder;
                // Same bounds check as mode 3, against the PresetsFragment list.
                if (position >= 0) {
                    int presetCount = getItemCount();
                    if (position < presetCount) {
                        View presetView = viewHolder.itemView;
                        presetView.setScaleX(0f);
                        presetView.setScaleY(0f);
                        presetView.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(600)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setListener(new AppearAnimatorListener(4))
                                .start();
                        PresetsFragment presetsFragment = (PresetsFragment) obj;
                        ArrayList presetsList = presetsFragment.presets;
                        HashMap presetItem = (HashMap) presetsList.get(position);
                        String presetImage = (String) presetItem.get("image");
                        ImageView thumbnailView = viewHolder.thumbnail;
                        if (presetImage != null) {
                            if (!presetImage.isEmpty()) {
                                Context thumbnailContext = presetView.getContext();
                                Objects.requireNonNull(thumbnailContext, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                                com.bumptech.glide.Glide.a(thumbnailContext).q.b(thumbnailContext).k(presetImage).v(thumbnailView);
                            }
                        }

                        // PresetItemClickListener mode 0 handles the thumbnail and mode 1 the
                        // favorite icon.
                        thumbnailView.setOnClickListener(new PresetItemClickListener(this, viewHolder, 0));
                        PresetItemClickListener favoriteListener = new PresetItemClickListener(this, viewHolder, 1);
                        viewHolder.favoriteIcon.setOnClickListener(favoriteListener);
                        String presetPremium = (String) presetItem.get("is_premium");
                        boolean presetIsPremium = Objects.equals(presetPremium, "1");
                        ImageView presetShareIcon = viewHolder.shareIcon;

                        if (presetIsPremium) {
                            Animation presetAnimation = new ScaleAnimation(
                                    1f, 1.2f, 1f, 1.2f,
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            presetAnimation.setDuration(500);
                            presetAnimation.setRepeatCount(Animation.INFINITE);
                            presetAnimation.setRepeatMode(Animation.REVERSE);

                            presetShareIcon.setVisibility(View.VISIBLE);
                            presetShareIcon.startAnimation(presetAnimation);
                        } else {
                            presetShareIcon.setVisibility(View.GONE);
                        }
                        return;
                    }
                }
                // Reached only for an out-of-range position; the holder is left unbound.
                break;
            default:
                // Every mode above 4 binds search results; unlike modes 3 and 4 there is no bounds
                // check, so a bad position throws from get.
                SearchViewHolder searchHolder = (SearchViewHolder) baseHolder;

                View searchView = searchHolder.itemView;
                searchView.setScaleX(0f);
                searchView.setScaleY(0f);
                searchView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(600)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new AppearAnimatorListener(5))
                        .start();
                PresetSearchActivity searchActivity = (PresetSearchActivity) obj;
                ArrayList resultList = searchActivity.results;
                HashMap result = (HashMap) resultList.get(position);
                String resultImage = (String) result.get("image");
                ImageView resultThumbnail = searchHolder.thumbnail;

                if (resultImage != null) {
                    if (!resultImage.isEmpty()) {
                        Context resultContext = searchView.getContext();
                        Objects.requireNonNull(resultContext, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        com.bumptech.glide.Glide.a(resultContext).q.b(resultContext).k(resultImage).v(resultThumbnail);
                    }
                }
                // SearchItemClickListener follows the same split: mode 0 for the thumbnail and
                // mode 1 for the favorite icon.
                resultThumbnail.setOnClickListener(new SearchItemClickListener(this, searchHolder, 0));
                SearchItemClickListener searchFavoriteListener = new SearchItemClickListener(this, searchHolder, 1);
                searchHolder.favoriteIcon.setOnClickListener(searchFavoriteListener);
                String resultPremium = (String) result.get("is_premium");
                boolean resultIsPremium = Objects.equals(resultPremium, "1");
                ImageView resultShareIcon = searchHolder.shareIcon;

                if (resultIsPremium) {
                    Animation resultAnimation = new ScaleAnimation(
                            1f, 1.2f, 1f, 1.2f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    resultAnimation.setDuration(500);
                    resultAnimation.setRepeatCount(Animation.INFINITE);
                    resultAnimation.setRepeatMode(Animation.REVERSE);

                    resultShareIcon.setVisibility(View.VISIBLE);
                    resultShareIcon.startAnimation(resultAnimation);
                } else {
                    resultShareIcon.setVisibility(View.GONE);
                }
                return;
        }

    }

    /**
     * Only valid for a mode 0 adapter, since the owner is cast to PresetListFragment; the key is
     * "favorite_color_" plus the index, e.g. index 7 gives "favorite_color_7".
     */
    public void saveFavoriteColor(int index, int color) {
        PresetListFragment fragment = (PresetListFragment) owner;

        SharedPreferences.Editor editor = fragment.D().getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("favorite_color_" + index, color);
        // apply writes asynchronously and reports no failure, so the stored value is not
        // guaranteed on disk when this returns.
        editor.apply();
    }

    /**
     * Same key scheme for a mode 4 adapter; whether it shares values with the other save methods
     * depends on which activity's preferences D() leads to.
     */
    public void saveFavoriteColorFromHome(int index, int color) {
        PresetsFragment fragment = (PresetsFragment) owner;
        SharedPreferences.Editor editor = fragment.D().getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("favorite_color_" + index, color);
        editor.apply();
    }
    /**
     * Search variant; getPreferences here belongs to the search activity itself, so its values
     * live in that activity's preferences.
     */
    public void saveFavoriteColorFromSearch(int index, int color) {
        PresetSearchActivity activity = (PresetSearchActivity) owner;
        SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("favorite_color_" + index, color);
        editor.apply();
    }

    /**
     * Only valid when the owner is a FavoritesFragment; "Yes" runs FavoriteRemoveListener mode 1,
     * and "No" has no listener, so it just closes the dialog.
     */
    public void confirmRemoveFavorite(PresetViewHolder3 holder) {
        new AlertDialog.Builder(((FavoritesFragment) owner).g())
                .setTitle("Remove Favorite")
                .setMessage("Do you want to remove this item from favorites?")
                .setPositiveButton("Yes", new FavoriteRemoveListener(this, holder, 1))
                .setNegativeButton("No", null)
                .show();
    }
    /**
     * Identical dialog except that "Yes" runs FavoriteRemoveListener mode 0.
     */
    public void confirmRemoveFavoriteFromPreset(PresetViewHolder3 holder) {
        new AlertDialog.Builder(((FavoritesFragment) owner).g())
                .setTitle("Remove Favorite")
                .setMessage("Do you want to remove this item from favorites?")
                .setPositiveButton("Yes", new FavoriteRemoveListener(this, holder, 0))
                .setNegativeButton("No", null)
                .show();

    }
}
