/*
 * Groups eight values passed together; equals, hashCode and toString each cover every field in
 * declaration order, so equal instances always hash alike.
 */
package com.bellavia

public class NavArgs2(
    public val title: String,
    public val imageUrl: String,
    public val formattedExpirationDate: FormattedDate?,
    public val isAddedToBag: Boolean,
    public val showScanInRestaurantButton: Boolean,
    public val promotionCode: String,
    public val description: String?,
    public val termsConditions: String?,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Fields are compared with !=, which treats two nulls as equal for the nullable fields.
        if (other !is NavArgs2) return false
        if (this.title != other.title) return false
        if (this.imageUrl != other.imageUrl) return false
        if (this.formattedExpirationDate != other.formattedExpirationDate) return false
        if (this.isAddedToBag != other.isAddedToBag) return false
        if (this.showScanInRestaurantButton != other.showScanInRestaurantButton) return false
        if (this.promotionCode != other.promotionCode) return false
        if (this.description != other.description) return false
        if (this.termsConditions != other.termsConditions) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash accumulates as 31 times the running value plus the next field, so after two
        // fields it is 31 * title.hashCode() + imageUrl.hashCode(); Int overflow wraps silently.
        var result = this.title.hashCode()
        result = 31 * result + this.imageUrl.hashCode()
        // A null field contributes 0, so null mixes in the same way as a value whose hash is 0.
        result = 31 * result + (this.formattedExpirationDate?.hashCode() ?: 0)
        // Boolean hashes are 1231 for true and 1237 for false.
        result = 31 * result + this.isAddedToBag.hashCode()
        result = 31 * result + this.showScanInRestaurantButton.hashCode()
        result = 31 * result + this.promotionCode.hashCode()
        result = 31 * result + (this.description?.hashCode() ?: 0)
        result = 31 * result + (this.termsConditions?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        val strBuilder = StringBuilder()
        // The output opens with RewardWalletView( rather than the class name, so logs show that
        // label.
        strBuilder.append("RewardWalletView(title=")
        strBuilder.append(this.title)
        strBuilder.append(", imageUrl=")
        strBuilder.append(this.imageUrl)
        strBuilder.append(", formattedExpirationDate=")
        strBuilder.append(this.formattedExpirationDate)
        strBuilder.append(", isAddedToBag=")
        strBuilder.append(this.isAddedToBag)
        strBuilder.append(", showScanInRestaurantButton=")
        strBuilder.append(this.showScanInRestaurantButton)
        strBuilder.append(", promotionCode=")
        strBuilder.append(this.promotionCode)
        strBuilder.append(", description=")
        strBuilder.append(this.description)
        strBuilder.append(", termsConditions=")
        strBuilder.append(this.termsConditions)
        strBuilder.append(')')
        return strBuilder.toString()
    }
}
