package com.seltatia.api.library;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

import com.seltatia.api.sync.PromoInfo;

import java.util.List;

/**
 * Immutable style record. Each field is bound to the Json name above it, which can differ from
 * the Java name: fallbackImages is image_url_set. The lists are stored and returned as passed in,
 * so every holder shares them.
 */
public final class LibraryStyleDTO {
    @Json(name = "artwork")
    private final String artwork;
    @Json(name = "can_add")
    private final Boolean canAdd;
    @Json(name = "can_blend")
    private final Boolean canBlend;
    @Json(name = "can_segm")
    private final Boolean canSegm;
    @Json(name = "codes")
    private final List<String> codes;
    @Json(name = "description")
    private final String description;
    @Json(name = "image_url_set")
    private final List<String> fallbackImages;
    @Json(name = "id")
    private final String id;
    @Json(name = "image_url")
    private final String imageUrl;
    @Json(name = "model")
    private final String model;
    @Json(name = "model_offline")
    private final String modelOffline;
    @Json(name = "model_offline_url_set")
    private final List<String> modelOfflineUrlSet;
    @Json(name = "paid")
    private final boolean paid;
    @Json(name = "promo")
    private final PromoInfo promo;
    @Json(name = "watermark")
    private final String watermark;

    /**
     * Only id, artwork, model, imageUrl and modelOffline go through Intrinsics.checkNotNullParameter, labelled with
     * their Json names. The other ten parameters are taken as given. canSegm, canBlend and canAdd
     * are boxed, so null stays distinct from false. paid is primitive, so it always has a value.
     */
    public LibraryStyleDTO(String id, String artwork, String description, String model, String imageUrl, List<String> fallbackImages, String modelOffline, List<String> modelOfflineUrlSet, PromoInfo promo, String watermark, Boolean canSegm, Boolean canBlend, List<String> codes, Boolean canAdd, boolean paid) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(artwork, "artwork");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(imageUrl, "image_url");
        Intrinsics.checkNotNullParameter(modelOffline, "model_offline");
        this.id = id;
        this.artwork = artwork;
        this.description = description;
        this.model = model;
        this.imageUrl = imageUrl;
        this.fallbackImages = fallbackImages;
        this.modelOffline = modelOffline;
        this.modelOfflineUrlSet = modelOfflineUrlSet;
        this.promo = promo;
        this.watermark = watermark;
        this.canSegm = canSegm;
        this.canBlend = canBlend;
        this.codes = codes;
        this.canAdd = canAdd;
        this.paid = paid;
    }

    public final PromoInfo getPromo() {
        return this.promo;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getId() {
        return this.id;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Boolean getCanSegm() {
        return this.canSegm;
    }

    public final String getArtwork() {
        return this.artwork;
    }

    public final List<String> getCodes() {
        return this.codes;
    }

    public final List<String> getModelOfflineUrlSet() {
        return this.modelOfflineUrlSet;
    }

    public final String getWatermark() {
        return this.watermark;
    }

    public final String getModelOffline() {
        return this.modelOffline;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LibraryStyleDTO) {
                LibraryStyleDTO libraryStyleDTO = (LibraryStyleDTO) other;
                if (Intrinsics.areEqual((Object) this.id, (Object) libraryStyleDTO.id) && Intrinsics.areEqual((Object) this.artwork, (Object) libraryStyleDTO.artwork) && Intrinsics.areEqual((Object) this.description, (Object) libraryStyleDTO.description) && Intrinsics.areEqual((Object) this.model, (Object) libraryStyleDTO.model) && Intrinsics.areEqual((Object) this.imageUrl, (Object) libraryStyleDTO.imageUrl) && Intrinsics.areEqual((Object) this.fallbackImages, (Object) libraryStyleDTO.fallbackImages) && Intrinsics.areEqual((Object) this.modelOffline, (Object) libraryStyleDTO.modelOffline) && Intrinsics.areEqual((Object) this.modelOfflineUrlSet, (Object) libraryStyleDTO.modelOfflineUrlSet) && Intrinsics.areEqual((Object) this.promo, (Object) libraryStyleDTO.promo) && Intrinsics.areEqual((Object) this.watermark, (Object) libraryStyleDTO.watermark) && Intrinsics.areEqual((Object) this.canSegm, (Object) libraryStyleDTO.canSegm) && Intrinsics.areEqual((Object) this.canBlend, (Object) libraryStyleDTO.canBlend) && Intrinsics.areEqual((Object) this.codes, (Object) libraryStyleDTO.codes) && Intrinsics.areEqual((Object) this.canAdd, (Object) libraryStyleDTO.canAdd) && this.paid == libraryStyleDTO.paid) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int i = 0;
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String artwork = this.artwork;
        int hashCode2 = (hashCode + (artwork != null ? artwork.hashCode() : 0)) * 31;
        String description = this.description;
        int hashCode3 = (hashCode2 + (description != null ? description.hashCode() : 0)) * 31;
        String model = this.model;
        int hashCode4 = (hashCode3 + (model != null ? model.hashCode() : 0)) * 31;
        String imageUrl = this.imageUrl;
        int hashCode5 = (hashCode4 + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        List<String> fallbackImages = this.fallbackImages;
        int hashCode6 = (hashCode5 + (fallbackImages != null ? fallbackImages.hashCode() : 0)) * 31;
        String modelOffline = this.modelOffline;
        int hashCode7 = (hashCode6 + (modelOffline != null ? modelOffline.hashCode() : 0)) * 31;
        List<String> modelOfflineUrlSet = this.modelOfflineUrlSet;
        int hashCode8 = (hashCode7 + (modelOfflineUrlSet != null ? modelOfflineUrlSet.hashCode() : 0)) * 31;
        PromoInfo promo = this.promo;
        int hashCode9 = (hashCode8 + (promo != null ? promo.hashCode() : 0)) * 31;
        String watermark = this.watermark;
        int hashCode10 = (hashCode9 + (watermark != null ? watermark.hashCode() : 0)) * 31;
        Boolean canSegm = this.canSegm;
        int hashCode11 = (hashCode10 + (canSegm != null ? canSegm.hashCode() : 0)) * 31;
        Boolean canBlend = this.canBlend;
        int hashCode12 = (hashCode11 + (canBlend != null ? canBlend.hashCode() : 0)) * 31;
        List<String> codes = this.codes;
        int hashCode13 = (hashCode12 + (codes != null ? codes.hashCode() : 0)) * 31;
        Boolean canAdd = this.canAdd;
        if (canAdd != null) {
            i = canAdd.hashCode();
        }
        return ((hashCode13 + i) * 31) + (this.paid ? 1 : 0);
    }

    public final Boolean getCanAdd() {
        return this.canAdd;
    }

    public final List<String> getFallbackImages() {
        return this.fallbackImages;
    }

    public final Boolean getCanBlend() {
        return this.canBlend;
    }

    public final boolean isPaid() {
        return this.paid;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public String toString() {
        return "LibraryStyleDTO(id=" + this.id + ", artwork=" + this.artwork + ", description=" + this.description + ", model=" + this.model + ", image_url=" + this.imageUrl + ", fallback_images=" + this.fallbackImages + ", model_offline=" + this.modelOffline + ", model_offline_url_set=" + this.modelOfflineUrlSet + ", promo=" + this.promo + ", watermark=" + this.watermark + ", can_segm=" + this.canSegm + ", can_blend=" + this.canBlend + ", codes=" + this.codes + ", can_add=" + this.canAdd + ", paid=" + this.paid + ")";
    }
}
